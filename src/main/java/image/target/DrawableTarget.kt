/*
 * Contract for anything that can show a loaded Drawable.
 */
package image.target

import android.graphics.drawable.Drawable

public interface DrawableTarget {

    public fun setDrawable(drawable: Drawable)
}
