/*
 * Contract for drag sources: takes a Drag_Controller and hears each drop's target and success.
 */
package nordarex.girlsgame.pizzamaker;

import android.view.View;

public interface Drag_Source {
    public void setDragController(Drag_Controller dragController);

    public void onDropCompleted(View target, boolean success);
}
