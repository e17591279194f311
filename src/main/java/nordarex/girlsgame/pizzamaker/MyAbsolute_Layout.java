package nordarex.girlsgame.pizzamaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

/**
 * Places each child at the x and y of its own LayoutParams.
 */
@SuppressWarnings("deprecation")
public class MyAbsolute_Layout extends AbsoluteLayout {

	/**
	 * Layout inflation calls this two-argument constructor, which lets the layout be declared in
	 * XML.
	 */
	public MyAbsolute_Layout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
