/*
 * Draws a scanning overlay. The area outside a centred frame is dimmed with translucent black, and
 * a two-pixel white border outlines the frame. The frame is recomputed from the view's current
 * size on every draw, so it follows size changes. drawViewfinder only schedules that redraw.
 */
package com.eldevex.albertheijn.ui.component.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {

    /**
     * Black with alpha 0x60, roughly 38 percent opacity.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    Rect framingRect() {
        // Example: a 480 by 800 view gives a 360 by 266 frame with its left edge at 60 and its top
        // at 267.
        int width = getWidth() * 3 / 4;
        int height = getHeight() / 3;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = framingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        // Four mask rectangles cover the areas above, left of, right of and below the frame. The
        // +1 offsets leave the pixel column at frame.right and the row at frame.bottom unmasked,
        // so they count as part of the frame.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        paint.setColor(FRAME_COLOR);
        // The four border bars are each 2 pixels thick, and the right and bottom bars reach the
        // pixel just past frame.right and frame.bottom.
        canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
        canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
        canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
        canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);
    }
}
