package nordarex.girlsgame.pizzamaker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The layer that holds the pieces of the pizza. It hands the touch events of a drag to its
 * Drag_Controller and takes each dropped piece at the place where it was dropped.
 */
public class Drag_Layer extends MyAbsolute_Layout implements Drag_Source {

	private Drag_Controller mDragController;

	public Drag_Layer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setDragController(Drag_Controller dragController) {
		mDragController = dragController;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Both touch methods need setDragController first; until then mDragController is null and
		// any touch throws.
		return mDragController.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mDragController.onTouchEvent(ev);
	}

	/**
	 * Puts a child at x, y of this layer, keeping its size.
	 */
	void moveView(View v, int x, int y) {
		// The cast holds only for children that carry this layout's AbsoluteLayout.LayoutParams.
		LayoutParams lp = (LayoutParams) v.getLayoutParams();
		lp.x = x;
		lp.y = y;
		updateViewLayout(v, lp);
	}

	@Override
	public void onDropCompleted(View target, boolean success) {
		// The piece was moved by the drop itself; nothing is left to do here.
	}
}
