/*
 * Checks the oven screen that Player.cook leads to. It shows cooking with a running frame
 * animation; its button first stops the cooking and only a second press serves; and after nine
 * seconds of looper time it is ready without a press. Serving opens Done_Page by action and passes
 * on the saved image path unchanged.
 */
package nordarex.girlsgame.pizzamaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Cooking_PizzaTest {

	/**
	 * Presses the button once the pizza is ready and checks that Done_Page gets the same "done_id"
	 * path the editor sent.
	 */
	private static void assertServes(Cooking_Pizza oven, Intent cooking) {
		oven.findViewById(R.id.button1).performClick();
		Intent done = Player.next(oven);
		assertEquals("nordarex.girlsgame.pizzamaker.Done_Page", done.getAction());
		assertEquals(cooking.getStringExtra("done_id"), done.getStringExtra("done_id"));
	}

	@Test
	public void theButtonStopsTheCookingThenServes() throws Exception {
		Intent cooking = Player.cook(Player.openEditor());
		// Frames come only as the clock moves on, so the cooking can be stopped halfway
		ShadowChoreographer.setPaused(true);
		Cooking_Pizza oven = Robolectric.buildActivity(Cooking_Pizza.class, cooking).setup().get();
		// Advances the main looper's clock by one second, short of the nine seconds needed to
		// finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TextView text = (TextView) oven.findViewById(R.id.textView1);
		assertEquals("Cooking...", text.getText().toString());
		assertTrue(((AnimationDrawable) oven.findViewById(R.id.imageView4).getBackground()).isRunning());

		// Stopping clears the view animations and changes the text at once, but starts nothing.
		oven.findViewById(R.id.button1).performClick();
		assertNull(oven.findViewById(R.id.imageView2).getAnimation());
		assertNull(oven.findViewById(R.id.imageView3).getAnimation());
		assertEquals("Ready to serve!", text.getText().toString());
		assertNull(Player.next(oven));
		assertServes(oven, cooking);
	}

	@Test
	public void afterNineSecondsTheButtonServes() throws Exception {
		Intent cooking = Player.cook(Player.openEditor());
		Cooking_Pizza oven = Robolectric.buildActivity(Cooking_Pizza.class, cooking).setup().get();
		// Nine seconds of looper time is enough for the cooking to finish with no press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals("Ready to serve!", ((TextView) oven.findViewById(R.id.textView1)).getText().toString());
		assertServes(oven, cooking);
	}
}
