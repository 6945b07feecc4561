/*
 * Contract for preview sizing: score rates a preview size against the wanted size, and framingRect
 * places it.
 */
package app.preview.scale;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

public abstract class SizeStrategy {

    public abstract float score(Size previewSize, Size wantSize);

    public abstract Rect framingRect(Size previewSize, Size wantSize);
}
