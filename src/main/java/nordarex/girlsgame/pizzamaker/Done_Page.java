/*
 * Shows the finished image decoded from the file path in the done_id extra and offers actions on
 * it: sharing a JPEG copy, saving a copy under a timestamp name, setting it as wallpaper, sending
 * a store link to a chosen app, and a scratch dialog. Saving goes through saveandforward into
 * APP_FILE_PATH, which also records filename so that sharing reuses the last saved copy. The
 * gallery action saves on the UI thread, then a worker thread holds a progress dialog for about
 * three seconds before posting its dismissal back. TouchView draws a captured image under an
 * overlay that touches erase.
 */
package nordarex.girlsgame.pizzamaker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Done_Page extends Activity {

	WebView Webview;
	Bitmap bm;
	/**
	 * Name, without extension, of the last copy saveandforward wrote; it is null until the first
	 * save, which makes share save first.
	 */
	String filename;
	LinearLayout layout;
	/**
	 * Static, so it is shared by every instance; onCreate creates the folder if it is missing,
	 * before any save runs.
	 */
	private static File APP_FILE_PATH = new File("/sdcard/My Pizzas/");
	private MediaPlayer mediaPlayer;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.done1);
		 APP_FILE_PATH.mkdirs();
		
		// Built here and run on a worker thread by the gallery action, so the sleep inside
		// pauseThenDismiss never blocks the UI thread.
		savingPause = new Runnable() {
			public void run() {
				pauseThenDismiss();
			}
		};
		
		ImageView img = (ImageView) findViewById(R.id.imageView1);
		 // Requires extras holding a done_id path; if the file cannot be decoded the bitmap is
		 // null and the view shows nothing.
		 img.setImageBitmap(BitmapFactory.decodeFile(getIntent().getExtras().getString("done_id")));

		findViewById(R.id.shareimage).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// MediaPlayer.create returns null when the sound cannot be prepared, hence
						// the check before start.
						mediaPlayer = MediaPlayer.create(
								getApplicationContext(), R.raw.select_button);
						if (mediaPlayer != null) {
							mediaPlayer.start();
						}
						Intent share = new Intent(android.content.Intent.ACTION_SEND);
						share.setType("image/jpg");
					    share.putExtra(Intent.EXTRA_SUBJECT, "Pizza Maker");
					    share.putExtra(Intent.EXTRA_TEXT, "Hey!\nTry this awesome app 'Pizza Maker' at https://play.google.com/store/apps/details?id=nordarex.girlsgame.pizzamaker" +
								"\nThis pizza has been shared with you..\n");
					    // Only the first share saves; later shares attach the same file again.
					    if(filename==null)
						saveandforward();
					    // Same folder and name pattern that saveandforward writes, so the
					    // attachment points at that JPEG, passed as a file URI stream.
					    File f=new File(APP_FILE_PATH, filename + ".jpg");
					    Uri uri = Uri.fromFile(f);
						share.putExtra(Intent.EXTRA_STREAM, uri );
					   

					    startActivity(Intent.createChooser(share, "Share Via"));
					}
				});
		

		findViewById(R.id.gallery).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							mediaPlayer = MediaPlayer.create(
									getApplicationContext(), R.raw.select_button);
							if (mediaPlayer != null) {
								mediaPlayer.start();
							}
							// The copy is written synchronously before the dialog appears; the
							// thread below only delays and does no saving.
							saveandforward();
							Thread thread =  new Thread(null, savingPause, "MagentoBackground");
		                     thread.start();
		                     // Assigned right after the thread starts, while that thread is still
		                     // inside its 3000 ms sleep, so dismissSavingDialog finds it set.
		                     m_ProgressDialog = ProgressDialog.show(Done_Page.this,  
		                    	"Please wait...", "Saving...", true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		findViewById(R.id.imageButton1).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						WallpaperManager wmgr = WallpaperManager
								.getInstance(Done_Page.this);
						try {
							// Decodes the file again rather than reusing the displayed image; an
							// IOException from setBitmap shows the error toast instead.
							wmgr.setBitmap(BitmapFactory.decodeFile(getIntent().getExtras()
									 .getString("done_id")));
							Toast.makeText(getApplicationContext(),
									"Wallpaper set successfully", Toast.LENGTH_SHORT)
									.show();
						} catch (IOException e) {
							Toast.makeText(getApplicationContext(),
									"Sorry! An error occurred.", Toast.LENGTH_SHORT)
									.show();
						}

					}

				});

		findViewById(R.id.imageButton2).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareOnFacebook();
				}
				});

		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds the dialog content in code; children added later draw on top, so the
				// close button sits over the image, which sits over the scratch view.
				final Dialog d = new Dialog(Done_Page.this);
				d.requestWindowFeature(Window.FEATURE_NO_TITLE);
				Button closeButton = new Button(Done_Page.this);
				closeButton.setBackgroundResource(R.drawable.close_button);
				closeButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						d.cancel();

					}
				});
				RelativeLayout.LayoutParams closelp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Pins the close button to the top-right corner of the relative layout.
				closelp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				closelp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				closeButton.setLayoutParams(closelp);
				ImageView monkeyImage = new ImageView(Done_Page.this);
				monkeyImage.setImageDrawable(getResources().getDrawable(
						R.drawable.monkey_mohit));
				monkeyImage.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
				RelativeLayout relativeLayout = new RelativeLayout(Done_Page.this);
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.FILL_PARENT);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// The scratch view gets the application context, while the dialog itself is tied
				// to this activity.
				TouchView scratchView = new TouchView(getApplicationContext());
				scratchView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
				relativeLayout.addView(scratchView);
				relativeLayout.addView(monkeyImage);
				relativeLayout.addView(closeButton);
				d.setContentView(relativeLayout, rlp);
				d.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						// Closes only on a completed, uncanceled back-key release; returning true
						// consumes it, and other keys fall through to default handling.
						if ((keyCode == KeyEvent.KEYCODE_BACK)
								&& (event.getAction() == KeyEvent.ACTION_UP)
								&& !event.isCanceled()) {
							d.cancel();
							return true;
						} else {
							return false;
						}

					}
				});
				d.show();
			}
		});
	}


	/**
	 * bgr is drawn first and a private copy of the overlay on top; each touch point punches a
	 * transparent circle into that copy so bgr shows through. Holes are never refilled, so they
	 * accumulate as the finger moves.
	 */
	class TouchView extends View {
		/**
		 * Starts off-screen: a radius-20 circle at (-100, -100) reaches only to -80, so a draw
		 * before any touch erases nothing visible.
		 */
		int X = -100;
		int Y = -100;
		Bitmap bgr;
		Bitmap overlayDefault;
		Bitmap overlay;
		Canvas overlayCanvas;
		Paint pTouch;

		public TouchView(Context context) {
			super(context);

			// bgr is captured only in this branch; the listed Cake_One views are hidden for the
			// capture and made visible again afterwards, each null check guarding its own list.
			if (Cake_One.isPlatePresent) {
				if (Cake_One.base != null)
					Cake_One.base.setVisibility(View.GONE);
				if (Cake_One.image_topping != null)
					Cake_One.image_topping.setVisibility(View.GONE);
				if (Cake_One.image_candles != null) {
					for (ImageView imageView : Cake_One.image_candlesList) {
						imageView.setVisibility(View.GONE);
					}
				}
				if (Cake_One.image_kkcandles != null) {
					for (ImageView imageView : Cake_One.image_kkcandlesList) {
						imageView.setVisibility(View.GONE);
					}
				}
				if (Cake_One.image_kkcandies != null) {
					for (ImageView imageView : Cake_One.image_kkcandiesList) {
						imageView.setVisibility(View.GONE);
					}
				}
				if (Cake_One.image_kkfruit != null) {
					for (ImageView imageView : Cake_One.image_kkfruitList) {
						imageView.setVisibility(View.GONE);
					}
				}
				Bitmap bmp = Cake_One.loadBitmapFromView(Cake_One.vForEat);
				// Scaled to vForEat's current width and height, so the background matches that
				// view's on-screen size.
				bgr = Bitmap.createScaledBitmap(bmp, Cake_One.vForEat.getWidth(),
						Cake_One.vForEat.getHeight(), false);
				if (Cake_One.base != null)
					Cake_One.base.setVisibility(View.VISIBLE);
				if (Cake_One.image_topping != null)
					Cake_One.image_topping.setVisibility(View.VISIBLE);
				if (Cake_One.image_candles != null) {
					for (ImageView imageView : Cake_One.image_candlesList) {
						imageView.setVisibility(View.VISIBLE);
					}
				}
				if (Cake_One.image_kkcandles != null) {
					for (ImageView imageView : Cake_One.image_kkcandlesList) {
						imageView.setVisibility(View.VISIBLE);
					}
				}
				if (Cake_One.image_kkcandies != null) {
					for (ImageView imageView : Cake_One.image_kkcandiesList) {
						imageView.setVisibility(View.VISIBLE);
					}
				}
				if (Cake_One.image_kkfruit != null) {
					for (ImageView imageView : Cake_One.image_kkfruitList) {
						imageView.setVisibility(View.VISIBLE);
					}
				}
			}

			// MyTemp_Constants.overlayBase must already hold a bitmap here, since its size is read
			// at once.
			overlayDefault = MyTemp_Constants.overlayBase;
			int width = overlayDefault.getWidth();
			int height = overlayDefault.getHeight();

			// createBitmap with a config gives a mutable bitmap, which the Canvas below needs, and
			// copying pixel by pixel leaves overlayBase untouched; a 300 by 400 overlay takes
			// 120000 getPixel and setPixel pairs.
			overlay = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			int c;
			for (int col = 0; col < width; col++) {
				for (int row = 0; row < height; row++) {

					c = overlayDefault.getPixel(col, row);
					overlay.setPixel(col, row, c);
				}
			}
			overlayCanvas = new Canvas(overlay);
			pTouch = new Paint(Paint.ANTI_ALIAS_FLAG);
			// With a fully transparent source, SRC_OUT leaves alpha 0 wherever the shape lands, so
			// drawing clears overlay pixels instead of painting them; the solid blur of 15 softens
			// each hole's edge.
			pTouch.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
			pTouch.setColor(Color.TRANSPARENT);
			pTouch.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {

			// Only down and move update the point; returning true keeps the view receiving the
			// move events that follow a down.
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				X = (int) ev.getX();
				Y = (int) ev.getY();
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				X = (int) ev.getX();
				Y = (int) ev.getY();
				invalidate();
				break;
			}
			return true;
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			// Background first, then the overlay, so erased overlay pixels reveal bgr.
			canvas.drawBitmap(bgr, 0, 0, null);
			// Erases at the latest point on every redraw, so a redraw not caused by touch just
			// repeats the last hole.
			overlayCanvas.drawCircle(X, Y, 20, pTouch);
			canvas.drawBitmap(overlay, 0, 0, null);
		}
	}
	
	/**
	 * Sends the store link as plain text, pinned to the first installed handler whose package name
	 * starts with the fixed prefix; if none matches, it opens the web sharer URL with the link
	 * appended instead.
	 */
	public void shareOnFacebook() {
	    // see if facebook app is installed on device

	    boolean facebookAppFound = false;
	    String urlToShare = "https://play.google.com/store/apps/details?id=nordarex.girlsgame.pizzamaker";
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    intent.putExtra(Intent.EXTRA_TEXT, urlToShare);

	    // See if official Facebook app is found
	    List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
	    // Only the first match is used, and each package name is lower-cased before the
	    // comparison.
	    for (ResolveInfo resolveInfo : list) {
	        if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
	            intent.setPackage(resolveInfo.activityInfo.packageName);
	            facebookAppFound = true;
	            break;
	        }
	    }

	    // As fallback, launch sharer.php in a browser
	    if (!facebookAppFound) {
	        String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
	        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
	    }

	    startActivity(intent);
	}
	
	void saveandforward()
	{
		// yyyyMMddHHmmss gives a 14-digit name with one-second resolution, so two saves in the
		// same second use the same name and the second write replaces the first file.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// filename is set before writing, so it keeps the new name even if the write below fails.
		filename=sdf.format(cal.getTime());
		// try-with-resources closes the stream on success and on failure; any exception is printed
		// and swallowed, so callers carry on.
		try (FileOutputStream out = new FileOutputStream(
				new File(APP_FILE_PATH, filename + ".jpg"))) {
		 // Decodes from the done_id path again, then compresses it as JPEG at quality 90.
		 Bitmap bm=BitmapFactory.decodeFile(getIntent().getExtras()
				 .getString("done_id"));
		// A failed decode makes bm null; the stream is closed and the exception caught.
		bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.flush();
		}
		catch(Exception e)
		{e.printStackTrace();}
		
	}
	
	private Runnable savingPause;
   /**
    * Set by the gallery action and dismissed by dismissSavingDialog; it is null until the first
    * save.
    */
   private ProgressDialog m_ProgressDialog = null;

   // Create runnable for posting
   private Runnable dismissSavingDialog = new Runnable() {
   	
       public void run() {
       	// Posted through runOnUiThread, since the dialog must be dismissed on the UI thread.
       	m_ProgressDialog.dismiss();
       }
   };
   /**
    * Runs on the worker thread, where the 3000 ms sleep holds the dialog on screen. An interrupted
    * sleep ends the wait early, and the dismissal is then handed to the UI thread.
    */
   private void pauseThenDismiss() {
       // Keep the progress dialog visible for a moment
       try {
           Thread.sleep(3000);
       } catch (Exception e) {
       }
       // Post a runnable to the UI thread
       runOnUiThread(dismissSavingDialog);

       
   }
   
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
       MenuInflater inflater = getMenuInflater();
       // Returning true lets the inflated menu be shown.
       inflater.inflate(R.menu.menu, menu);
       return true;
   }
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
       // Handle item selection
       switch (item.getItemId()) {
       
       // Each known item starts a view intent or a mail chooser and returns true; unknown ids go
       // to the superclass.
       case R.id.more:
           Intent gotomarket = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
           startActivity(gotomarket);
           return true;
       case R.id.rate:
           Intent rate = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=nordarex.girlsgame.pizzamaker"));
           startActivity(rate);
           
           return true;       
              
       case R.id.feedback:
           Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
           emailIntent.setType("plain/text");
           emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
           emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for Pizza Maker ");
           emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Insert your feedback");
           startActivity(Intent.createChooser(emailIntent, "Send mail..."));
           return true;
       
       default:
           return super.onOptionsItemSelected(item);
       
       }
   }
   
   @Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
}
