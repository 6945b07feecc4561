/*
 * Wraps a function that takes Any behind a private constructor, so instances come only from the
 * companion's factories, and each instance can be called directly because it delegates the
 * function type to that wrapped lambda. Each factory binds one target. The dismiss and loadImage
 * factories cast their argument and throw ClassCastException when handed any other type.
 */
package app.settings

import androidx.core.view.isVisible
import app.backgroundimage.BackgroundImageHolder
import app.marketing.DrawableTarget
import app.image.ImageModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity

class SnackbarCallback private constructor(
    private val callback: (Any) -> Unit,
) : (Any) -> Unit by callback {
    companion object {
        fun dismiss(snackbarHostState: SnackbarHostState) = SnackbarCallback { any ->
            val snackbar = any as SnackbarData

            snackbarHostState.dismiss(snackbar)
        }

        /**
         * The argument is ignored, so any value passed just hides the barcode group.
         */
        fun hideBarcode(activity: BelbetorCheckoutActivity) = SnackbarCallback { _ ->
            activity.binding.barcodeGroup.isVisible = false
        }

        fun loadImage(holder: BackgroundImageHolder) = SnackbarCallback { any ->
            val model = any as ImageModel.Background

            with(holder.context) {
                val width = resources.getDimensionPixelSize(2131166068)
                val height = resources.getDimensionPixelSize(2131166065)
                // pickUrl receives the two pixel sizes read from dimension resources, and the
                // chosen URL is loaded center-cropped into a DrawableTarget built on the holder.
                val url = model.pickUrl(width, height)
                Glide.with(this).load(url.url).apply(RequestOptions().transform(CenterCrop())).into(DrawableTarget(holder))
            }
        }
    }
}
