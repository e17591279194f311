/*
 * Runs a timed cooking screen where two heat pointers slide right together while an oven frame
 * animation plays, and the single button's role changes with the phase. Before the pointers start,
 * and again after they finish, the button opens the done page, passing on the done_id extra when
 * it is present. While the pointers run, the button stops them early. Only the listener on the
 * first pointer's animation drives these phase changes; the second pointer just moves in step.
 */
package nordarex.girlsgame.pizzamaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Cooking_Pizza extends Activity {

	ImageView heatPtr1, heatPtr2,ovenImg;
	Button nextButton;
	TextView cooking;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cooking);
		// Fills the view fields, so it must run before ovenImg or any other field is used below.
		initializeViews();
		ovenImg.setBackgroundResource(R.anim.ovenanimation);
		// The background must be an animation-list drawable or this cast throws; it is final so
		// the animation listener below can start it.
		final AnimationDrawable ovenAnim = (AnimationDrawable) ovenImg
				.getBackground();

		// Initial listener, active until the pointers begin moving; onAnimationStart replaces it,
		// and onAnimationEnd replaces it again.
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent finish = new Intent("nordarex.girlsgame.pizzamaker.Done_Page");
				// done_id is copied only when the extra exists, so without it the done page is
				// started with no done_id.
				if (getIntent() != null&&getIntent().getExtras()!=null&&getIntent().getExtras().get("done_id")!=null)
					finish.putExtra("done_id",getIntent().getExtras().getString("done_id"));
				startActivity(finish);
			}
		});


		// Moves the pointer 282 pixels right over 9000 ms, slowing toward the end; fill-after
		// holds it at 282 instead of snapping back to 0.
		Animation an = new TranslateAnimation(0, 282, 0, 0);
		an.setDuration(9000);
		an.setFillAfter(true);
		an.setInterpolator(new DecelerateInterpolator());

		// A separate but identical instance so each pointer runs its own animation; this one has
		// no listener.
		Animation an1 = new TranslateAnimation(0, 282, 0, 0);
		an1.setDuration(9000);
		an1.setFillAfter(true);
		an1.setInterpolator(new DecelerateInterpolator());
		heatPtr1.startAnimation(an);
		heatPtr2.startAnimation(an1);
		// Attached after startAnimation but still within onCreate, before the first frame is
		// drawn, so onAnimationStart still fires.
		an.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				// Oven frames start together with the pointers rather than when the screen is
				// created.
				ovenAnim.start();
				nextButton.setBackgroundResource(R.drawable.delete_icon);

				cooking.setText("Cooking...");
				// While cooking, the button stops the heat pointers instead of moving on
				nextButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Clearing the running animation ends it and calls onAnimationEnd, which
						// puts the serving listener on the button; the button and text are set
						// here as well.
						heatPtr1.clearAnimation();
						heatPtr2.clearAnimation();
						nextButton.setBackgroundResource(R.drawable.next_icon);
						cooking.setText("Ready to serve!");

					}
				});
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				// Shared end state for both the full 9000 ms run and an early stop, returning the
				// button to opening the done page.
				nextButton.setBackgroundResource(R.drawable.next_icon);
				cooking.setText("Ready to serve!");
				nextButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						Intent finish = new Intent("nordarex.girlsgame.pizzamaker.Done_Page");
						if (getIntent() != null&&getIntent().getExtras()!=null&&getIntent().getExtras().get("done_id")!=null)
							finish.putExtra("done_id",getIntent().getExtras().getString("done_id"));
						startActivity(finish);
					}
				});

			}
		});

	}

	private void initializeViews() {
		heatPtr1 = (ImageView) findViewById(R.id.imageView2);
		heatPtr2 = (ImageView) findViewById(R.id.imageView3);
		nextButton = (Button) findViewById(R.id.button1);
		cooking = (TextView) findViewById(R.id.textView1);
		ovenImg = (ImageView) findViewById(R.id.imageView4);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}

	 @Override
		protected void onDestroy() {
		super.onDestroy();
		}
}
