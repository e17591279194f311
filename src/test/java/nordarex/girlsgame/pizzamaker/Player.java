package nordarex.girlsgame.pizzamaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

/**
 * Takes the app's screens the way a player does.
 */
class Player {

	/** A fresh launch: the splash, then the landing screen's play button. */
	static Cake_One openEditor() throws InterruptedException {
		// The statics as a new process has them
		Arrays.fill(Splash_Page.undoStack, null);
		Splash_Page.position = 0;
		// R.drawable.bg is the wall that no cloth pick has replaced.
		MyTemp_Constants.wall = R.drawable.bg;
		// Ends the splash's wait early, the way its _active flag allows
		Splash_Page splash = Robolectric.buildActivity(Splash_Page.class).create().get();
		splash._active = false;
		Intent intent;
		// The splash starts its next screen only after real time passes, so this sleeps instead of
		// idling.
		while ((intent = shadowOf(splash).getNextStartedActivity()) == null)
			Thread.sleep(10);
		return play(intent);
	}

	/** Opens the landing screen with intent and presses its play button. */
	static Cake_One play(Intent intent) {
		Landing_Screen landing = Robolectric.buildActivity(Landing_Screen.class, intent).setup().get();
		landing.findViewById(R.id.play).performClick();
		// next idles first, so the start from the click has been recorded.
		return Robolectric.buildActivity(Cake_One.class, next(landing)).setup().get();
	}

	/** Opens a category with its button and taps the picture at position; -1 backs out. */
	static Wall_One pick(Cake_One cake, int button, int position) {
		cake.findViewById(button).performClick();
		Intent intent = shadowOf(cake).getNextStartedActivity();
		// The picker gets the intent the editor sent, and the result goes back with that same
		// intent so its request code matches.
		Wall_One wall = Robolectric.buildActivity(Wall_One.class, intent).setup().get();
		GridView grid = (GridView) wall.findViewById(R.id.wall_gridview);
		if (position < 0)
			wall.onBackPressed();
		else
			grid.performItemClick(grid.getChildAt(position), position, position);
		shadowOf(cake).receiveResult(intent, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
		return wall;
	}

	/** Picks a table cloth, a pan and a crust, then presses done. */
	static Intent cook(Cake_One cake) {
		pick(cake, R.id.wall, 0);
		pick(cake, R.id.plates_bases, 0);
		pick(cake, R.id.topping, 0);
		cake.findViewById(R.id.donej).performClick();
		return next(cake);
	}

	/** Cooks a pizza for the whole nine seconds and takes it out of the oven. */
	static Done_Page serve() throws InterruptedException {
		Cooking_Pizza oven = Robolectric.buildActivity(Cooking_Pizza.class, cook(openEditor())).setup().get();
		// Nine seconds of looper time finish the cook, so the button serves.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		oven.findViewById(R.id.button1).performClick();
		return Robolectric.buildActivity(Done_Page.class, next(oven)).setup().get();
	}

	static Intent next(Activity activity) {
		// Runs pending main-thread work first, so starts posted from handlers are seen.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}
}
