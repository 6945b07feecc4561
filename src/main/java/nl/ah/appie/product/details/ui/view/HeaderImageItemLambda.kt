/*
 * Draws one header image pager item. It reads the index, the composer and the flags from its
 * untyped arguments and loads the image at that index from the shared header-image state. The
 * image is wrapped in a click handler only when zooming is enabled, and that handler is cached in
 * the composition per owner and index.
 */
package nl.ah.appie.product.details.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import common.clickableIf
import image.source.ImageSource
import app.image.ui.AsyncImageKt
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import lambdas.HeaderImagesLambdaTarget
import app.productimage.pager.ProductImagePagerViewData

/**
 * Pager item content: shows the header image at the given index, clickable when zooming is enabled.
 */
class HeaderImageItemLambda(
    private val owner: ProductDetailView,
    headerImages: MutableState<ProductImagePagerViewData>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Held as read-only State, so this class only reads the pager data; the same holder is passed
     * in by HeaderImagesLambda.
     */
    private val headerImages: State<ProductImagePagerViewData> = headerImages

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val index: Int = p1 as Int
        val composer: Composer = p2 as Composer
        var flags: Int = p3 as Int
        // If neither index bit is set yet, records whether the index changed: 4 when it did, 2
        // when it did not.
        if (flags and 6 == 0) {
            flags = flags or if (composer.changed(index)) 4 else 2
        }
        if (flags and 0x13 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must lie within images; images and isZoomEnabled are read from the state
            // each time this body runs.
            val url: ImageSource.Url = headerImages.value.images[index].url
            val modifier: Modifier = i_2.r(i_2.e(Modifier, 284), 375)
            val zoomEnabled: Boolean = headerImages.value.isZoomEnabled
            composer.startReplaceableGroup(-1903330292)
            // The cached callback is rebuilt when the index-changed bit is set or the owner
            // instance differs, so each item keeps a callback for its own index.
            val invalid = ((flags and 0xe) == 4) or composer.changedInstance(owner)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = HeaderImagesLambdaTarget(owner, index)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val function = onClick as Function0<Unit>
            composer.endReplaceableGroup()
            AsyncImageKt.AsyncImage(
                url,
                modifier.clickableIf(zoomEnabled, function),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                null,
                null,
                null,
                composer,
                0,
                0,
                8188
            )
        }
        return Unit
    }
}
