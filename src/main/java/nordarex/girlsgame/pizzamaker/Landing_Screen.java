package nordarex.girlsgame.pizzamaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Landing screen shown after the splash; its play button opens the editor.
 */
public class Landing_Screen extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landingscreen);

		// The layout must hold a view with id play, or findViewById returns null and this throws.
		findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Landing_Screen.this, Cake_One.class));
			}
		});
	}
}
