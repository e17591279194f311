/*
 * Checks that the splash finishes itself and opens the landing screen after its wait, and that
 * when the splash is recreated as on a rotation, only the new instance opens it.
 */
package nordarex.girlsgame.pizzamaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Splash_PageTest {

	@Test
	public void splashOpensLandingScreenAfterItsWait() throws Exception {
		Splash_Page splash = Robolectric.buildActivity(Splash_Page.class).setup().get();
		// The wait is measured in real time, not looper time, so the test sleeps before running
		// what the splash posted to the main looper.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Landing_Screen.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aRecreatedSplashOpensTheLandingScreenOnce() throws Exception {
		ActivityController<Splash_Page> controller = Robolectric.buildActivity(Splash_Page.class).setup();
		Splash_Page first = controller.get();
		// As on a rotation: the first screen is destroyed and a new one created
		Splash_Page second = controller.recreate().get();
		// Clearing _active ends both waits early, as Player.openEditor does.
		first._active = false;
		second._active = false;
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Landing_Screen.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		// The destroyed first instance starts nothing.
		assertNull(shadowOf(first).getNextStartedActivity());
	}
}
