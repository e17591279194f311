/*
 * Checks the result screen reached through Player.serve. It shows the cooked pizza at the
 * overlay's size, and its buttons save it as a JPEG, share the saved file, set it as the
 * wallpaper, share the app's store page through a social app or its web sharer, and open a dialog
 * where touches erase bites from the pizza. Files that a test writes are deleted so later tests
 * find none.
 */
package nordarex.girlsgame.pizzamaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class Done_PageTest {

	@Test
	public void showsThePizzaAndSavesItToTheGallery() throws Exception {
		Done_Page done = Player.serve();
		Bitmap pizza = ((BitmapDrawable) ((ImageView) done.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		assertEquals(MyTemp_Constants.overlayBase.getWidth(), pizza.getWidth());
		assertEquals(MyTemp_Constants.overlayBase.getHeight(), pizza.getHeight());

		done.findViewById(R.id.gallery).performClick();
		// The name is fourteen digits, and the file must already exist with content when the click
		// returns.
		File saved = new File("/sdcard/My Pizzas/" + done.filename + ".jpg");
		assertTrue(done.filename.matches("\\d{14}"));
		assertTrue(saved.length() > 0);
		Dialog saving = ShadowDialog.getLatestDialog();
		assertTrue(saving.isShowing());
		// Waits in real time in 50 ms steps, up to 5000 ms, running main-looper tasks each time so
		// that a dismissal posted there can take effect.
		for (int waited = 0; saving.isShowing() && waited < 5000; waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(saving.isShowing());
		saved.delete();
	}

	@Test
	public void sharesTheSavedFileAndSetsTheWallpaper() throws Exception {
		Done_Page done = Player.serve();
		done.findViewById(R.id.shareimage).performClick();
		Intent chooser = Player.next(done);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share sends the file just saved under the same name, typed image/jpg, as a file URI.
		assertEquals("image/jpg", share.getType());
		File saved = new File("/sdcard/My Pizzas/" + done.filename + ".jpg");
		assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(saved.length() > 0);
		saved.delete();

		done.findViewById(R.id.imageButton1).performClick();
		assertNotNull(shadowOf(WallpaperManager.getInstance(done)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		// One toast in the whole test: sharing shows none.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	/** A wallpaper manager whose every set fails. */
	@Implements(WallpaperManager.class)
	public static class FailingWallpaperManager extends ShadowWallpaperManager {
		/**
		 * Replaces setBitmap with one that throws IOException, so the screen's error path runs.
		 */
		@Implementation
		protected void setBitmap(Bitmap bitmap) throws IOException {
			throw new IOException("no wallpaper here");
		}
	}

	@Test
	@Config(shadows = FailingWallpaperManager.class)
	public void aWallpaperThatFailsIsReportedAlone() throws Exception {
		Done_Page done = Player.serve();
		done.findViewById(R.id.imageButton1).performClick();
		// Only the error toast is shown, not the success one as well.
		assertEquals("Sorry! An error occurred.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void sharesOnFacebookThroughItsAppOrItsSharer() throws Exception {
		Done_Page done = Player.serve();
		done.findViewById(R.id.imageButton2).performClick();
		// With nothing on the device handling a plain-text send for that app, the button opens the
		// web sharer in a browser.
		Intent browser = Player.next(done);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=nordarex.girlsgame.pizzamaker",
				browser.getDataString());

		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = "com.facebook.katana";
		facebook.activityInfo.name = "ShareActivity";
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		// Registering a resolver for a plain-text ACTION_SEND lets the app's package be found, and
		// the button then sends straight to it.
		shadowOf(done.getPackageManager()).addResolveInfoForIntent(send, facebook);
		done.findViewById(R.id.imageButton2).performClick();
		Intent app = Player.next(done);
		assertEquals(Intent.ACTION_SEND, app.getAction());
		assertEquals("com.facebook.katana", app.getPackage());
	}

	@Test
	public void tapToEatErasesWhereTouchedAndCloses() throws Exception {
		Done_Page done = Player.serve();
		done.findViewById(R.id.button1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// The dialog's content view holds the TouchView first and the close control third.
		Done_Page.TouchView eat = (Done_Page.TouchView) content.getChildAt(0);

		eat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
		// Drawing runs onDraw, which draws a circle on overlayCanvas centred where the finger went
		// down.
		eat.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		assertEquals(30f, shadowOf(eat.overlayCanvas).getDrawnCircle(0).centerX, 0);
		assertEquals(40f, shadowOf(eat.overlayCanvas).getDrawnCircle(0).centerY, 0);

		content.getChildAt(2).performClick();
		assertFalse(dialog.isShowing());

		done.findViewById(R.id.button1).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Back, pressed down and then up, dismisses the dialog just as the close control does.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
	}
}
