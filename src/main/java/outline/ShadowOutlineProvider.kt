package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** An outline over the view's top edge only, so its elevation casts a shadow upwards onto the content above. */
class ShadowOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(0, 0, view.width, view.height + SHADOW_OVERHANG)
    }

    private companion object {
        const val SHADOW_OVERHANG = 32
    }
}
