/*
 * Sets a loaded drawable as the holder's carousel background; a cleared load leaves that
 * background as it was.
 */
package app.marketing

import android.graphics.drawable.Drawable
import imageloading.ImageTarget

internal class DrawableTarget(
    val holder: MarketingCarouselViewHolder,
) : ImageTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable) {
        holder.binding.marketingCarouselBackground.background = resource
    }
    override fun onLoadCleared(errorDrawable: Drawable?) = Unit
}
