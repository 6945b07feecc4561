/*
 * A drawable target that also exposes its backing Android View.
 */
package image.target

import android.view.View

public interface ViewTarget<out T : View> : DrawableTarget {
	public val view: T
}
