/*
 * Runs a cake-decorating screen: category buttons open Wall_One for a result, and onActivityResult
 * turns the picked drawable into a background, the fixed plate or base view, or a new ImageView
 * added to the drag layer. Each placed piece's view id is pushed onto the static undo stack in
 * Splash_Page, which the delete and undo buttons search or pop. Touching a piece both selects it
 * for zoom or delete and starts a drag through the Drag_Controller. The done button checks that a
 * cloth, plate and base are chosen, renders the layout to a bitmap and hands it to Cooking_Pizza.
 * Start over and a confirmed back both reset the stack and return to the landing screen.
 */
package nordarex.girlsgame.pizzamaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class Cake_One extends Activity implements View.OnClickListener,View.OnTouchListener
{
	public static final boolean Debugging = false;

	private LinearLayout dragLinearLayout;
	private Drag_Layer mDragLayer;
	private MediaPlayer mediaPlayer;
	ImageButton zoomInButton,zoomOutButton;
	ImageView img;
	private Drag_Controller mDragController;   // Object that sends out drag-drop events while a view is being moved.
	public static Drag_Layer[] draglayer = new Drag_Layer[25];
	static View vForEat;
	private Bitmap cachedBitmap, cachedBitmapAlt;

	private int h;
	private int w;

	/**
	 * selectedId holds the view id of the last touched piece; 0 means nothing is selected, which
	 * zoom and delete check and which delete and undo set.
	 */
	int index1,selectedId;
	/**
	 * wallId stays 0 until a wall result arrives, and done falls back to R.drawable.bg in that
	 * case.
	 */
	int wallId,toppingId,pieceId;

	static ImageView plate,base;
	static ImageView image_topping;
	static Boolean isPlatePresent = false;

	/**
	 * Static lists of the pieces added in each category; onCreate clears all four each time the
	 * screen is built.
	 */
	static ArrayList<ImageView> image_candlesList = new ArrayList<ImageView>();
	static ImageView image_candles;
	int c;

	static ArrayList<ImageView> image_kkcandlesList = new ArrayList<ImageView>();
	static ImageView image_kkcandles;
	int d;

	static ArrayList<ImageView> image_kkcandiesList = new ArrayList<ImageView>();
	static ImageView image_kkcandies;
	int i=9685;

	static ArrayList<ImageView> image_kkfruitList = new ArrayList<ImageView>();
	static ImageView image_kkfruit;
	// Id given to the next piece added to the drag layer
	int nextViewId=8569;

	int[] ids;
	int id;
	int position;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cake1);

		// The layout starts with no plate, base or pieces, so the statics kept from an earlier
		// editor are cleared with it.
		plate=null;
		base=null;
		image_candlesList.clear();
		image_kkcandlesList.clear();
		image_kkcandiesList.clear();
		image_kkfruitList.clear();

		mDragController = new Drag_Controller(this);

		dragLinearLayout = (LinearLayout)findViewById(R.id.draglayout);

		mDragLayer = (Drag_Layer) findViewById(R.id.drag_layer);
		mDragLayer.setDragController(mDragController);
		mDragController.addDropTarget(mDragLayer);

		zoomInButton = (ImageButton)findViewById(R.id.zoomIn);
		zoomOutButton = (ImageButton)findViewById(R.id.zoomOut);

		// Kept in a static field, so it points at this activity's drag layout until the next
		// onCreate replaces it.
		vForEat = dragLinearLayout;

		zoomInButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				// Zero here means no piece has been touched since the last delete or undo.
				if(selectedId==0)
				{
					Toast.makeText(getApplicationContext(), "select an item for zoom in", Toast.LENGTH_LONG).show();
				}
				else
				{
					MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
					if(mp!=null)
					mp.start();

					img = (ImageView) findViewById(selectedId);

					// The top-left corner stays fixed and the size grows by 1.2, so the piece
					// grows right and down; a 100 by 80 piece becomes 120 by 96.
					int left=img.getLeft();
					int top=img.getTop();


					int w=img.getWidth();
					int h=img.getHeight();

					w = (int)( w * 1.2);
					h = (int)( h * 1.2);

					MyAbsolute_Layout.LayoutParams lp = new MyAbsolute_Layout.LayoutParams(w, h, left, top);
					mDragLayer.updateViewLayout(img, lp);
				}
			}

		});

		zoomOutButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				if(selectedId==0)
				{
					Toast.makeText(getApplicationContext(), "select an item for zoom out", Toast.LENGTH_LONG).show();
				}
				else
				{
					MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
					if(mp!=null)
					mp.start();

					img = (ImageView) findViewById(selectedId);

					int left=img.getLeft();
					int top=img.getTop();

					int w=img.getWidth();
					int h=img.getHeight();

					// Dividing and truncating does not exactly reverse zoom in: a width of 100
					// shrinks to 83, and zooming that in gives 99.
					w = (int)( w / 1.2);
					h = (int)( h / 1.2);

					MyAbsolute_Layout.LayoutParams lp = new MyAbsolute_Layout.LayoutParams(w, h, left, top);
					mDragLayer.updateViewLayout(img, lp);
				}
			}

		});

		ImageButton wall = (ImageButton) findViewById(R.id.wall);
		wall.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
				if(mp!=null)
				mp.start();

				// Every category button repeats this pattern: a click sound, then Wall_One started
				// with request code 1 and an index from 1 to 7 naming the category, with the pick
				// coming back in onActivityResult.
				Intent i = new Intent(Cake_One.this, Wall_One.class);
				i.putExtra("index", 1);
				startActivityForResult(i, 1);
			}
		});

		ImageButton plates_bases = (ImageButton) findViewById(R.id.plates_bases);
		plates_bases.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
				if(mp!=null)
				mp.start();
				
				Intent i = new Intent(Cake_One.this, Wall_One.class);
				i.putExtra("index", 2);
				startActivityForResult(i, 1);
			}
		});

		ImageButton toppings = (ImageButton) findViewById(R.id.topping);
		toppings.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
				if(mp!=null)
				mp.start();
				
				Intent i = new Intent(Cake_One.this, Wall_One.class);
				i.putExtra("index", 3);
				startActivityForResult(i, 1);
			}
		});

		ImageButton candles = (ImageButton) findViewById(R.id.candles);
		candles.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
				if(mp!=null)
				mp.start();
				
				Intent i = new Intent(Cake_One.this, Wall_One.class);
				i.putExtra("index", 4);
				startActivityForResult(i, 1);
			}
		});

		ImageButton kk1candles = (ImageButton) findViewById(R.id.kk1);
		kk1candles.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
				if(mp!=null)
				mp.start();

				Intent i = new Intent(Cake_One.this, Wall_One.class);
				i.putExtra("index", 5);
				startActivityForResult(i, 1);
			}
		});

		ImageButton kk2candies = (ImageButton) findViewById(R.id.kk2);
		kk2candies.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
				if(mp!=null)
				mp.start();

				Intent i = new Intent(Cake_One.this, Wall_One.class);
				i.putExtra("index", 6);
				startActivityForResult(i, 1);
			}
		});

		ImageButton kk3fruit = (ImageButton) findViewById(R.id.kk3);
		kk3fruit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
				if(mp!=null)
				mp.start();

				Intent i = new Intent(Cake_One.this, Wall_One.class);
				i.putExtra("index", 7);
				startActivityForResult(i, 1);
			}
		});

		ImageButton del = (ImageButton) findViewById(R.id.delete);
		del.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(selectedId!=0)
				{
					MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
					if(mp!=null)
					mp.start(); // no need to call prepare(); create() does that for you

					// The id comes off the undo stack before the view goes, so a later undo cannot
					// reach back for a piece that was already deleted.
					DeleteFromStack(selectedId);

					// Added pieces are removed from the drag layer; the plate and base are layout
					// views, so they are only hidden and their fields cleared, which makes done
					// ask for them again.
					if((selectedId!=R.id.plate) && (selectedId!=R.id.base))
					{
						mDragLayer.removeView(findViewById(selectedId));
					}
					else
					{
						if(selectedId==R.id.plate)
						{
							findViewById(selectedId).setVisibility(View.GONE);
							plate=null;
							//set plate flag to null
						}
						else if(selectedId==R.id.base)
						{
							findViewById(selectedId).setVisibility(View.GONE);
							base=null;
						}
					}
				}
				// Cleared even when nothing was selected, so a second delete in a row does
				// nothing.
				selectedId=0;
			}

			// Removes every matching id by shifting later entries down one slot, so the order of
			// the stack is kept. Each removal lowers the position once and the shifted-in entry is
			// checked again; an id not on the stack changes nothing.
			private void DeleteFromStack(int removedId)
			{
				for(int i=0;i<Splash_Page.position;i++)
				{
					if(Splash_Page.undoStack[i]==removedId)
					{
						for(int j=i;j<Splash_Page.position-1;j++)
						{
							Splash_Page.undoStack[j]=Splash_Page.undoStack[j+1];
						}
						Splash_Page.position--;
						// For stack 5, 7, 7, 9 with position 4 and id 7, both sevens are removed
						// and the stack reads 5, 9 with position 2.
						i--;
					}
				}
			}

		});

		ImageButton done = (ImageButton) findViewById(R.id.donej);
		done.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
				if(mediaPlayer!=null)
				mediaPlayer.start();

				// Only the first missing item is reported, checked in the order cloth, plate,
				// base; a wall still equal to R.drawable.bg counts as no cloth chosen, and
				// onDestroy resets it to that value.
				if(MyTemp_Constants.wall==R.drawable.bg)
				{
					Toast.makeText(Cake_One.this, "Please select a table cloth from top", Toast.LENGTH_SHORT).show();
				}
				else if(plate==null)
				{
					Toast.makeText(Cake_One.this, "Please choose a plate or pan", Toast.LENGTH_SHORT).show();
				}
				else if(base==null)
				{
					Toast.makeText(Cake_One.this, "Please choose a base", Toast.LENGTH_SHORT).show();
				}
				else
				{
					LinearLayout ll = (LinearLayout) findViewById(R.id.draglayout);

					// The drag layout's background is set again just before capture, using the
					// default when no wall result has set wallId.
					if(wallId==0)
						ll.setBackgroundResource(R.drawable.bg);
					else
						ll.setBackgroundResource(wallId);

					// The bitmap is stored in MyTemp_Constants and also saved through ImageUtils,
					// whose return value travels to Cooking_Pizza as done_id.
					Bitmap b = loadBitmapFromView(ll);			
					MyTemp_Constants.overlayBase = b;

					Intent i = new Intent(Cake_One.this, Cooking_Pizza.class);					
					i.putExtra("done_id", ImageUtils.SaveImage(b));
					startActivity(i);
				}
			}
		});

		ImageButton undo = (ImageButton) findViewById(R.id.undo);
		undo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// The top entry sits one below position, so position is lowered first and the
				// entry at the new position is undone; with position 3, slot 2 is undone and
				// position becomes 2.
				if(Splash_Page.position>0)
					Splash_Page.position--;

				if(Splash_Page.position>=0)
				{	
					MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
					if(mp!=null)
					mp.start(); // no need to call prepare(); create() does that for you

					// The plate and base are fixed views in the layout and are only hidden, and
					// their fields are cleared as in delete, so the done check asks for them again.
					// Added pieces are removed from the drag layer for good.
					if((Splash_Page.undoStack[Splash_Page.position]!=R.id.plate) && (Splash_Page.undoStack[Splash_Page.position]!=R.id.base)){
						mDragLayer.removeView(findViewById(Splash_Page.undoStack[Splash_Page.position]));
					}
					else
					{
						Cake_One.this.findViewById(Splash_Page.undoStack[Splash_Page.position]).setVisibility(View.GONE);
						if(Splash_Page.undoStack[Splash_Page.position]==R.id.plate)
							plate=null;
						else
							base=null;
					}
					selectedId=0;
				}
				if(Splash_Page.position<0)
				{
					Splash_Page.position=0;
				}
			}
		});

		ImageButton startOver = (ImageButton) findViewById(R.id.startover);
		startOver.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only results for request code 1 that came back with RESULT_OK are handled; the returned
		// index1 picks which extra is read, and any value outside 1 to 7 changes nothing.
		if(requestCode == 1 && resultCode==RESULT_OK)
		{
			index1 = data.getIntExtra("index1", 0);

			if(index1==1)
			{
				wallId = data.getIntExtra("wall_id", 0);

				RelativeLayout dl = (RelativeLayout) findViewById(R.id.cake_frags);
				// The cloth is set on both the outer layout and the drag layout, and stored in
				// MyTemp_Constants for the done check.
				dl.setBackgroundResource(wallId);

				LinearLayout ll = (LinearLayout) findViewById(R.id.draglayout);
				ll.setBackgroundResource(wallId);

				MyTemp_Constants.wall=wallId;
			}
			if(index1==2)
			{
				pieceId = data.getIntExtra("plate_id", 0);

				// The plate is a fixed view in the layout, so a second pick swaps its image and
				// pushes R.id.plate again instead of adding a view.
				plate = (ImageView) findViewById(R.id.plate);
				isPlatePresent = true;

				plate.setImageResource(pieceId);
				plate.setVisibility(View.VISIBLE);
				// Each push writes at position and then advances it, but never past 49, so once
				// position is 49 every further push overwrites slot 49.
				Splash_Page.undoStack[Splash_Page.position]=R.id.plate;
				if(Splash_Page.position<49)
					Splash_Page.position++;
				plate.setOnClickListener(this);
				plate.setOnTouchListener(this);
			}
			if(index1==3)
			{
				pieceId = data.getIntExtra("base_id", 0);

				base = (ImageView) findViewById(R.id.base);

				base.setImageResource(pieceId);

				base.setVisibility(View.VISIBLE);
				Splash_Page.undoStack[Splash_Page.position]=R.id.base;
				if(Splash_Page.position<49)
					Splash_Page.position++;
				base.setOnClickListener(this);
				base.setOnTouchListener(this);
			}
			if(index1==4)
			{
				toppingId = data.getIntExtra("candle_id", 0);

				// Each added piece is a new ImageView whose id comes from nextViewId, which starts
				// at 8569 and rises by one per piece across categories 4 to 7, so these ids differ
				// from one another within this screen.
				image_candles=new ImageView(Cake_One.this);
				image_candlesList.add(image_candles);
				image_candles.setId(nextViewId);
				Splash_Page.undoStack[Splash_Page.position]=image_candles.getId();
				if(Splash_Page.position<49)
					Splash_Page.position++;
				image_candles.setScaleType(ImageView.ScaleType.CENTER_CROP);

				image_candles.setImageResource(toppingId);
				mDragLayer.addView(image_candles);
				image_candles.setOnTouchListener(this);
				image_candles.setOnClickListener(this);
				nextViewId++;
			}
			if(index1==5)
			{
				toppingId = data.getIntExtra("kkcandle_id", 0);

				image_kkcandles=new ImageView(Cake_One.this);
				image_kkcandlesList.add(image_kkcandles);
				image_kkcandles.setId(nextViewId);
				Splash_Page.undoStack[Splash_Page.position]=image_kkcandles.getId();

				if(Splash_Page.position<49)
					Splash_Page.position++;

				image_kkcandles.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image_kkcandles.setImageResource(toppingId);
				mDragLayer.addView(image_kkcandles);
				image_kkcandles.setOnTouchListener(this);
				image_kkcandles.setOnClickListener(this);
				nextViewId++;
			}
			if(index1==6)
			{
				toppingId = data.getIntExtra("kkcandies_id", 0);

				image_kkcandies= new ImageView(Cake_One.this);
				image_kkcandiesList.add(image_kkcandies);
				image_kkcandies.setId(nextViewId);
				Splash_Page.undoStack[Splash_Page.position]=image_kkcandies.getId();

				if(Splash_Page.position<49)
					Splash_Page.position++;

				image_kkcandies.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image_kkcandies.setImageResource(toppingId);
				mDragLayer.addView(image_kkcandies);
				image_kkcandies.setOnTouchListener(this);
				image_kkcandies.setOnClickListener(this);
				nextViewId++;
			}
			if(index1==7)
			{
				toppingId = data.getIntExtra("kkfruit_id", 0);

				image_kkfruit= new ImageView(Cake_One.this);
				image_kkfruitList.add(image_kkfruit);
				image_kkfruit.setId(nextViewId);
				Splash_Page.undoStack[Splash_Page.position]=image_kkfruit.getId();
				if(Splash_Page.position<49)
					Splash_Page.position++;

				image_kkfruit.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image_kkfruit.setImageResource(toppingId);
				mDragLayer.addView(image_kkfruit);
				image_kkfruit.setOnTouchListener(this);
				image_kkfruit.setOnClickListener(this);
				nextViewId++;
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Every touch event, not just a down, records the view as the selection used by zoom and
		// delete.
		selectedId=v.getId();
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			// Only the down event starts a drag; returning true there consumes it, so the view's
			// own onTouchEvent does not receive that down.
			return startDrag(v);

		default:
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v)
	{
		// The activity listens for clicks on start over, the plate and the base, but only start
		// over does anything here.
		if(v==findViewById(R.id.startover))
		{
			MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.select_button);
			if(mp!=null)
			mp.start();

			// Start over zeroes the whole shared undo stack and sets position to 0 before opening
			// the landing screen with FLAG_ACTIVITY_CLEAR_TOP.
			Intent i = new Intent("nordarex.girlsgame.pizzamaker.Landing_Screen");
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Splash_Page.position=0;
			for(int i1=0;i1<Splash_Page.undoStack.length;i1++)
			{
				Splash_Page.undoStack[i1]=0;
			}
			startActivity(i);
		}
	}

	public static Bitmap loadBitmapFromView(View v)
	{
		// Draws the view onto an RGB_565 bitmap of its current size, so any transparency is lost;
		// the view must already be laid out, since a zero width or height makes createBitmap
		// throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		v.draw(c);
		return b;
	}

	/**
	 * Always reports the touch as handled, so onTouch returns true for every down event.
	 */
	public boolean startDrag(View v)
	{
		mDragController.startDrag(v, mDragLayer, v, Drag_Controller.DRAG_ACTION_MOVE);
		return true;
	}

	public void toast(String msg)
	{
		Toast.makeText(this.getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Feedback opens a mail chooser, rate and more open store pages in a viewer, and any other
		// item goes to the default handling.
		switch (item.getItemId()) 
		{
		case R.id.feedback:		
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

			emailIntent.setType("plain/text");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ "feedback@mail.example"});
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for Pizza Maker ");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Insert your feedback");
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));

			return true;

		case R.id.rate:
			Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=nordarex.girlsgame.pizzamaker")); 
			startActivity(i);
			return true;

		case R.id.more:
			Intent i0 = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")); 
			startActivity(i0);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{        
		// Back opens a quit dialog instead of leaving at once; yes does the same reset as start
		// over, and no only closes the dialog. Returning true keeps the key from the default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);   

			alertbox.setCancelable(true);   

			alertbox.setIcon(R.drawable.icon);

			alertbox.setTitle("Home Screen");

			alertbox.setInverseBackgroundForced(true);

			alertbox.setMessage("Do You Really Want To Quit ?");   

			alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener()
			{   
				@Override
				public void onClick(DialogInterface arg0, int arg1) 
				{
					Intent i = new Intent("nordarex.girlsgame.pizzamaker.Landing_Screen");
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Splash_Page.position=0;
					for(int i1=0;i1<Splash_Page.undoStack.length;i1++)
					{
						Splash_Page.undoStack[i1]=0;
					}
					startActivity(i);
				}   
			});  

			alertbox.setNegativeButton("No", new DialogInterface.OnClickListener()
			{   
				@Override
				public void onClick(DialogInterface arg0, int arg1)
				{   
				}   
			});   

			alertbox.show();   
			return true;
		}

		return super.onKeyDown(keyCode, event);  
	}

	@Override
	protected void onDestroy()
	{
		// Restoring the default wall makes the next editor's done check treat the cloth as not yet
		// chosen.
		MyTemp_Constants.wall = R.drawable.bg;
		super.onDestroy();
	}

	@Override
	public void onPause() 
	{
		super.onPause();  // Always call the superclass method first
		
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
}
