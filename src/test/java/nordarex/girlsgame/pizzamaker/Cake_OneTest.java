/*
 * Drives the pizza editor through Robolectric as a player would, using Player to launch it fresh
 * and to fill each category from its picker. The tests check what the editor shows and holds after
 * picks, drags, zooms, deletes and undos, the checks done makes before cooking, the ways back to
 * the landing screen, and the options menu. Several assertions read statics of Cake_One,
 * Splash_Page and MyTemp_Constants, which Player.openEditor resets so that one test's state does
 * not leak into the next.
 */
package nordarex.girlsgame.pizzamaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Cake_OneTest {

	/**
	 * Robolectric's shadow records the resource a drawable was loaded from, so a displayed image
	 * can be compared with an R.drawable id.
	 */
	private static int resId(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/**
	 * Runs the tasks queued on the main looper, such as pending layout passes, so view positions
	 * and sizes are current.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Dispatches to the layer, not the piece, so the layer's onInterceptTouchEvent sees the event
	 * first as in a real gesture; the times and meta state are zero.
	 */
	private static void touch(View layer, int action, int x, int y) {
		layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Touches a piece of the drag layer without moving it, which selects it. */
	private static void select(Drag_Layer layer, View piece) {
		// Without a layout pass the piece's left and top are not yet its placed position; two
		// pixels in keeps the touch inside the piece.
		idle();
		touch(layer, MotionEvent.ACTION_DOWN, piece.getLeft() + 2, piece.getTop() + 2);
		touch(layer, MotionEvent.ACTION_UP, piece.getLeft() + 2, piece.getTop() + 2);
	}

	@Test
	public void pickingFromEachKindOfCategory() throws Exception {
		Cake_One cake = Player.openEditor();
		Drag_Layer layer = (Drag_Layer) cake.findViewById(R.id.drag_layer);

		// Position 2 of the first category is table_3, and the cloth becomes the background of
		// both views checked below.
		Wall_One wall = Player.pick(cake, R.id.wall, 2);
		Intent result = shadowOf(wall).getResultIntent();
		assertEquals(1, result.getIntExtra("index1", 0));
		assertEquals(R.drawable.table_3, result.getIntExtra("wall_id", 0));
		assertEquals(R.drawable.table_3, MyTemp_Constants.wall);
		assertEquals(R.drawable.table_3, resId(cake.findViewById(R.id.cake_frags).getBackground()));
		assertEquals(R.drawable.table_3, resId(cake.findViewById(R.id.draglayout).getBackground()));

		// A pan or a crust fills a view the layer already has, so picking one changes that view's
		// image and visibility and adds no child.
		Player.pick(cake, R.id.plates_bases, 1);
		assertEquals(View.VISIBLE, Cake_One.plate.getVisibility());
		assertEquals(R.drawable.pan_2, resId(Cake_One.plate.getDrawable()));
		Player.pick(cake, R.id.topping, 1);
		assertEquals(View.VISIBLE, Cake_One.base.getVisibility());
		assertEquals(R.drawable.base2, resId(Cake_One.base.getDrawable()));

		int[][] toppings = { { R.id.candles, R.drawable.cheese_2 }, { R.id.kk1, R.drawable.cut_2 },
				{ R.id.kk2, R.drawable.meet_2 }, { R.id.kk3, R.drawable.fruit_2 } };
		// Each topping is added as one new child at the end of the layer, so the new piece sits at
		// the old child count.
		for (int[] topping : toppings) {
			int pieces = layer.getChildCount();
			Player.pick(cake, topping[0], 1);
			assertEquals(pieces + 1, layer.getChildCount());
			assertEquals(topping[1], resId(((ImageView) layer.getChildAt(pieces)).getDrawable()));
		}

		// Backing out of the picker changes nothing
		assertEquals(Activity.RESULT_CANCELED, shadowOf(Player.pick(cake, R.id.wall, -1)).getResultCode());
		Player.pick(cake, R.id.kk1, -1);
		assertEquals(R.drawable.table_3, MyTemp_Constants.wall);
		// Two children from launch plus the four toppings; the backed-out pick added none.
		assertEquals(6, layer.getChildCount());
	}

	@Test
	public void aDraggedPieceStaysWhereItIsDropped() throws Exception {
		Cake_One cake = Player.openEditor();
		Drag_Layer layer = (Drag_Layer) cake.findViewById(R.id.drag_layer);
		Player.pick(cake, R.id.kk2, 0);
		View piece = layer.getChildAt(layer.getChildCount() - 1);
		idle();
		int left = piece.getLeft();
		int top = piece.getTop();

		// The piece's final place is its start plus the offset from down to up, here 40 and 60,
		// whatever the moves in between.
		touch(layer, MotionEvent.ACTION_DOWN, left + 5, top + 5);
		touch(layer, MotionEvent.ACTION_MOVE, left + 25, top + 35);
		touch(layer, MotionEvent.ACTION_MOVE, left + 45, top + 65);
		touch(layer, MotionEvent.ACTION_UP, left + 45, top + 65);
		idle();

		assertEquals(left + 40, piece.getLeft());
		assertEquals(top + 60, piece.getTop());
	}

	@Test
	public void zoomScalesTheSelectedPiece() throws Exception {
		Cake_One cake = Player.openEditor();
		// With nothing selected, both buttons only show a toast.
		cake.findViewById(R.id.zoomIn).performClick();
		assertEquals("select an item for zoom in", ShadowToast.getTextOfLatestToast());
		cake.findViewById(R.id.zoomOut).performClick();
		assertEquals("select an item for zoom out", ShadowToast.getTextOfLatestToast());

		Drag_Layer layer = (Drag_Layer) cake.findViewById(R.id.drag_layer);
		Player.pick(cake, R.id.candles, 0);
		View piece = layer.getChildAt(layer.getChildCount() - 1);
		select(layer, piece);
		int width = piece.getWidth();
		int height = piece.getHeight();

		cake.findViewById(R.id.zoomIn).performClick();
		idle();
		// Zoom in multiplies each side by 1.2 and truncates; a 100-pixel side becomes 120.
		assertEquals((int) (width * 1.2), piece.getWidth());
		assertEquals((int) (height * 1.2), piece.getHeight());
		cake.findViewById(R.id.zoomOut).performClick();
		idle();
		// Zoom out divides the zoomed size by 1.2 and truncates again, so the original size is not
		// always restored: 101 becomes 121, then 100. The expected value is therefore worked out
		// from the zoomed size.
		assertEquals((int) ((int) (width * 1.2) / 1.2), piece.getWidth());
	}

	@Test
	public void deleteRemovesTheSelectedPiece() throws Exception {
		Cake_One cake = Player.openEditor();
		Drag_Layer layer = (Drag_Layer) cake.findViewById(R.id.drag_layer);
		Player.pick(cake, R.id.plates_bases, 0);
		Player.pick(cake, R.id.kk1, 0);
		Player.pick(cake, R.id.kk3, 0);
		// The pan adds no child, so the vegetable and the fruit are the third and fourth children
		// after the two from launch.
		View vegetable = layer.getChildAt(2);
		View fruit = layer.getChildAt(3);

		select(layer, fruit);
		cake.findViewById(R.id.delete).performClick();
		assertEquals(-1, layer.indexOfChild(fruit));
		// Removing the fruit leaves the earlier vegetable at its index.
		assertEquals(2, layer.indexOfChild(vegetable));

		select(layer, Cake_One.plate);
		ImageView plate = Cake_One.plate;
		cake.findViewById(R.id.delete).performClick();
		// A deleted pan is hidden and its static is cleared.
		assertEquals(View.GONE, plate.getVisibility());
		assertNull(Cake_One.plate);
		// Both left the undo stack: undo now takes the vegetable
		cake.findViewById(R.id.undo).performClick();
		assertEquals(-1, layer.indexOfChild(vegetable));
	}

	@Test
	public void undoTakesBackTheLastPiecePlaced() throws Exception {
		Cake_One cake = Player.openEditor();
		Drag_Layer layer = (Drag_Layer) cake.findViewById(R.id.drag_layer);
		// Nothing placed yet on a fresh launch: no harm done
		cake.findViewById(R.id.undo).performClick();
		// Undo with nothing placed leaves the two views from launch.
		assertEquals(2, layer.getChildCount());

		Player.pick(cake, R.id.wall, 0);
		Player.pick(cake, R.id.plates_bases, 0);
		Player.pick(cake, R.id.topping, 0);
		Player.pick(cake, R.id.kk2, 0);
		// Undo works backwards through the picks: the meat topping here, then the crust, then the
		// pan.
		cake.findViewById(R.id.undo).performClick();
		assertEquals(2, layer.getChildCount());

		// An undone crust is no longer chosen
		cake.findViewById(R.id.undo).performClick();
		assertEquals(View.GONE, cake.findViewById(R.id.base).getVisibility());
		assertNull(Cake_One.base);
		cake.findViewById(R.id.donej).performClick();
		assertEquals("Please choose a base", ShadowToast.getTextOfLatestToast());
		cake.findViewById(R.id.undo).performClick();
		assertNull(Cake_One.plate);
		// Undoing the pan starts no activity.
		assertNull(Player.next(cake));
	}

	@Test
	public void startOverAndTheBackDialogGoBackToTheLandingScreen() throws Exception {
		Cake_One cake = Player.openEditor();
		Player.cook(cake);
		Player.pick(cake, R.id.kk3, 0);
		cake.findViewById(R.id.startover).performClick();
		// Start over opens the landing screen by action with FLAG_ACTIVITY_CLEAR_TOP, and resets
		// the undo position and the first undo slot.
		Intent landing = Player.next(cake);
		assertEquals("nordarex.girlsgame.pizzamaker.Landing_Screen", landing.getAction());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, landing.getFlags());
		assertEquals(0, Splash_Page.position);
		assertEquals(0, (int) Splash_Page.undoStack[0]);
		// The next pizza starts without the last one's pan and crust
		Cake_One next = Player.play(landing);
		Player.pick(next, R.id.wall, 0);
		next.findViewById(R.id.donej).performClick();
		assertEquals("Please choose a plate or pan", ShadowToast.getTextOfLatestToast());
		assertNull(Player.next(next));

		Player.pick(cake, R.id.kk3, 0);
		// onKeyDown returns true for back, so the key is consumed and the editor stays until the
		// dialog is answered.
		assertTrue(cake.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do You Really Want To Quit ?", shadowOf(dialog).getMessage());
		// The negative button only closes the dialog: nothing starts, and position still counts
		// the one piece placed after start over.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(Player.next(cake));
		assertEquals(1, Splash_Page.position);

		cake.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button leaves as start over does, with the same flag and with position
		// reset to 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		landing = Player.next(cake);
		assertEquals("nordarex.girlsgame.pizzamaker.Landing_Screen", landing.getAction());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, landing.getFlags());
		assertEquals(0, Splash_Page.position);
	}

	@Test
	public void doneNeedsAClothAPanAndACrustThenCooks() throws Exception {
		Cake_One cake = Player.openEditor();
		// Done checks the cloth, then the pan, then the crust, shows a toast for the first one
		// missing and starts nothing.
		cake.findViewById(R.id.donej).performClick();
		assertEquals("Please select a table cloth from top", ShadowToast.getTextOfLatestToast());
		Player.pick(cake, R.id.wall, 0);
		cake.findViewById(R.id.donej).performClick();
		assertEquals("Please choose a plate or pan", ShadowToast.getTextOfLatestToast());
		Player.pick(cake, R.id.plates_bases, 0);
		cake.findViewById(R.id.donej).performClick();
		assertEquals("Please choose a base", ShadowToast.getTextOfLatestToast());
		assertNull(Player.next(cake));

		Player.pick(cake, R.id.topping, 0);
		cake.findViewById(R.id.donej).performClick();
		Intent cooking = Player.next(cake);
		assertEquals(Cooking_Pizza.class.getName(), cooking.getComponent().getClassName());
		View area = cake.findViewById(R.id.draglayout);
		// The overlay bitmap and the saved image both match the drag area's size; the saved file
		// is read with inJustDecodeBounds, so only its width and height are decoded.
		assertEquals(area.getWidth(), MyTemp_Constants.overlayBase.getWidth());
		assertEquals(area.getHeight(), MyTemp_Constants.overlayBase.getHeight());
		BitmapFactory.Options saved = new BitmapFactory.Options();
		saved.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(cooking.getStringExtra("done_id"), saved);
		assertEquals(area.getWidth(), saved.outWidth);
		assertEquals(area.getHeight(), saved.outHeight);
	}

	@Test
	public void optionsMenusStartFeedbackRateAndMore() throws Exception {
		// The editor and the result screen each have the menu
		for (Activity screen : new Activity[] { Player.openEditor(), Player.serve() }) {
			// Player.next consumes each started activity, so each check sees only the intent of
			// the menu item just clicked.
			shadowOf(screen).clickMenuItem(R.id.feedback);
			Intent chooser = Player.next(screen);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// Feedback wraps an ACTION_SEND in a chooser; rate and more open their pages by data
			// URI.
			Intent mail = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertEquals("Feedback for Pizza Maker ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
			shadowOf(screen).clickMenuItem(R.id.rate);
			assertEquals("https://play.google.com/store/apps/details?id=nordarex.girlsgame.pizzamaker",
					Player.next(screen).getDataString());
			shadowOf(screen).clickMenuItem(R.id.more);
			assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio",
					Player.next(screen).getDataString());
		}
	}
}
