/*
 * Contract for a bitmap that reports its size, can be canceled, and notifies a listener that is
 * set through setEventListener.
 */
package com.eldevex.albertheijn.data.domain;

import android.graphics.Bitmap;

import com.eldevex.albertheijn.listener.UpdateableBitmapEventListener;

public interface UpdateableBitmap
{
    void setEventListener(UpdateableBitmapEventListener listener);

    /**
     * @return the width
     */
    int getWidth();

    /**
     * @return the height
     */
    int getHeight();

    Bitmap getBitmap();

    boolean isCanceled();

    void cancel();
}
