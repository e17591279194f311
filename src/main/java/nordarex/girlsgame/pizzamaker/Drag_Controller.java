package nordarex.girlsgame.pizzamaker;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Moves a piece with the finger once a drag has been started on it, and drops it on the drop
 * target that holds it when the finger is lifted.
 */
public class Drag_Controller {
	/**
	 * The only drag action constant; startDrag takes a dragAction but never reads it.
	 */
	public static final int DRAG_ACTION_MOVE = 0;

	private ArrayList<Drag_Layer> mDropTargets = new ArrayList<Drag_Layer>();
	private View mDragView;
	private Drag_Source mDragSource;
	// Where the finger went down, and where the piece stood then, in the layer's coordinates
	private float mDownX, mDownY;
	private int mStartX, mStartY;

	public Drag_Controller(Context context) {
	}

	public void addDropTarget(Drag_Layer target) {
		mDropTargets.add(target);
	}

	public void startDrag(View v, Drag_Source source, Object dragInfo, int dragAction) {
		mDragView = v;
		mDragSource = source;
		mStartX = v.getLeft();
		mStartY = v.getTop();
	}

	/**
	 * Sees every touch of the layer first; once a drag has started, takes the rest of the gesture
	 * from the piece.
	 */
	boolean onInterceptTouchEvent(MotionEvent ev) {
		// A new gesture clears any drag left from the last one, so startDrag must come after this
		// down for the rest of the gesture to be taken from the piece.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDragView = null;
			mDownX = ev.getX();
			mDownY = ev.getY();
		}
		return mDragView != null;
	}

	boolean onTouchEvent(MotionEvent ev) {
		if (mDragView == null)
			return false;
		Drag_Layer layer = (Drag_Layer) mDragView.getParent();
		// The piece moves by the finger's travel, not to the finger: started at 100, down at 105,
		// now at 145 gives 140, so the grip point stays under the finger.
		int x = mStartX + (int) (ev.getX() - mDownX);
		int y = mStartY + (int) (ev.getY() - mDownY);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			layer.moveView(mDragView, x, y);
			break;
		case MotionEvent.ACTION_UP:
			// The drop succeeds only when the piece's own layer was registered with addDropTarget.
			boolean success = mDropTargets.contains(layer);
			// A piece that no drop target takes goes back to where it started
			if (success)
				layer.moveView(mDragView, x, y);
			else
				layer.moveView(mDragView, mStartX, mStartY);
			mDragSource.onDropCompleted(layer, success);
			// Clearing ends the drag, so later touches go to the children again.
			mDragView = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			mDragView = null;
			break;
		}
		return true;
	}
}
