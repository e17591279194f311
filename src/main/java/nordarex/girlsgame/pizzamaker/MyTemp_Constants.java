/*
 * Shared statics: overlayBase, which TouchView reads and which starts null, and a default drawable
 * id.
 */
package nordarex.girlsgame.pizzamaker;

import android.graphics.Bitmap;

public class MyTemp_Constants {
	static Bitmap overlayBase=null;
	static int wall=R.drawable.bg;
	
}
