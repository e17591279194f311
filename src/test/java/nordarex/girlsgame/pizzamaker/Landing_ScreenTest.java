/*
 * Presses the landing screen's play button and checks that it starts Cake_One by explicit
 * component.
 */
package nordarex.girlsgame.pizzamaker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Landing_ScreenTest {

	@Test
	public void playOpensTheEditor() {
		// setup() runs create through resume, so the button exists and can be clicked.
		Landing_Screen landing = Robolectric.buildActivity(Landing_Screen.class).setup().get();
		landing.findViewById(R.id.play).performClick();
		assertEquals(Cake_One.class.getName(), Player.next(landing).getComponent().getClassName());
	}
}
