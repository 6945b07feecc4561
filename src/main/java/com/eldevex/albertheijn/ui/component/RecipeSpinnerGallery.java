package com.eldevex.albertheijn.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The Gallery view is a view show items in a center locked, horizontally scrolling list. This
 * Gallery class behaves differently for recipe spinner. The Spinner need to make automatically fling
 * several position on touch up event.
 * 
 */

public class RecipeSpinnerGallery extends Gallery {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private int flingToPosition = -1;
    private int flingDirection = LEFT;
    
    private boolean cancelAutomaticFling = false;

    /**
     * 
     * @param context constructor
     * @param attrs attributes
     * @param defStyle defstyle
     */
    public RecipeSpinnerGallery(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 
     * @param context constructor
     * @param attrs attributes
     */
    public RecipeSpinnerGallery(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 
     * @param context constructor
     */
    public RecipeSpinnerGallery(final Context context) {
        super(context);
    }

    /**
     * Override the onFling method in gallery and change the speed for flingling.
     */
    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        boolean isDone = false;
        // A fling arriving just after stopFling is swallowed once, so the stop is not undone.
        if (cancelAutomaticFling) {
            cancelAutomaticFling = false;                   
            isDone = true;
        } else {
            // reduce the fling speed
            float speed = velocityX / 3;
            isDone = super.onFling(e1, e2, speed, velocityY);
        }
        return isDone;
    }

    /**
     * @return true if flingTo has been called and has not yet finished
     */
    public boolean isFlinging() {
        return this.flingToPosition != -1;
    }

    /**
     * Checks weather we're at the 'to position' and if true stops the fling.
     * 
     * @param position position
     * @return boolean
     */
    public boolean checkFlingDone(int position) {
        boolean isDone = false;
        // A RIGHT fling ends at or below the target, a LEFT fling at or above it.
        if ((flingDirection == RIGHT && position <= flingToPosition)
                || (flingDirection == LEFT && position >= flingToPosition)) {
            stopFling();
            isDone = true;
        }
        return isDone;
    }

    /**
     * Make the Gallery fling to a certain position.
     * 
     * @param position to fling to
     * @param flingDirectionLeftOrRight left or right
     */
    public void flingTo(final int position, final int flingDirectionLeftOrRight) {
        this.flingToPosition = position;
        this.flingDirection = flingDirectionLeftOrRight;
        final int width = getWidth() / 2;
        final int height = getHeight() / 2;
        // padding is the distance from the 
        // center of the screen, to the starting x
        // position of our fling.
        int startPadding = getWidth() - width;

        if (flingDirectionLeftOrRight == LEFT) {
            // For LEFT the synthetic swipe runs left to right.
            startPadding *= -1;
        }

        final long eventTime = SystemClock.uptimeMillis();
        final MotionEvent down = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_DOWN, width - startPadding, height, 0);
        dispatchTouchEvent(down);

        final MotionEvent move = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_MOVE, width, height, 0);
        dispatchTouchEvent(move);

        // The up event is stamped 200 ms after down, giving the gallery a fling velocity.
        final long timeout = eventTime + 200;
        final MotionEvent up = MotionEvent.obtain(timeout, timeout, MotionEvent.ACTION_UP, width + startPadding, height, 0);
        dispatchTouchEvent(up);
        final long time250 = 250;
        // Every 250 ms another swipe is sent until checkFlingDone or stopFling clears the target.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFlinging()) {
                    RecipeSpinnerGallery.this.flingTo(flingToPosition, flingDirection);
                } else {
                    cancelAutomaticFling = false; // the fling has been stopped
                }
            }
        }, time250);
    }

    /**
     * Stops a (ongoing) fling.
     */
    public void stopFling() {
        final int width = getWidth() / 2;
        final int height = getHeight() / 2;
        final long eventTime = SystemClock.uptimeMillis();
        // A synthetic down on the gallery halts its current scroll.
        final MotionEvent down = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_DOWN, width, height, 0);
        dispatchTouchEvent(down);
        // Makes the next onFling be ignored once.
        this.cancelAutomaticFling = true;
        this.flingToPosition = -1;
    }

}
