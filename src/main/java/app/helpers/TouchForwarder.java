/*
 * Touch listener that forwards every event to the held TouchHolder's touchHandler and returns its
 * result, so an event counts as consumed only when that handler returns true.
 */
package app.helpers;

import android.view.MotionEvent;
import android.view.View;

import app.gesture.TouchHolder;

public final class TouchForwarder implements View.OnTouchListener {
    public final TouchHolder view;

    public TouchForwarder(TouchHolder touchHolder) {
        this.view = touchHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.view.touchHandler.onTouchEvent(motionEvent);
    }
}
