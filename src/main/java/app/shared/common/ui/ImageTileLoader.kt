package app.shared.common.ui

import android.view.View
import androidx.core.view.doOnLayout

/**
 * Written from its caller (`ImagesPromotionView.bindImages`, which hands each tile's image view
 * and a `(width, height)` loader to it): runs the loader with the view's laid-out size, at once when
 * the view is already laid out, else after its next layout.
 */
class ImageTileLoader {
    fun runWhenSized(view: View, onSized: (Int, Int) -> Unit) {
        view.doOnLayout { onSized(it.width, it.height) }
    }
}
