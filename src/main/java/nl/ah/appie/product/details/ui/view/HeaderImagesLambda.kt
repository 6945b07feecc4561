/*
 * Composable content for the header image pager. It reads the owner's headerImagesState into a
 * state holder and builds a tap callback for the product. It then hands both, together with an
 * item lambda, to ProductImagePager. The same holder is shared with every HeaderImageItemLambda,
 * so the items read the current images.
 */
package nl.ah.appie.product.details.ui.view

import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import catalog.Product
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import lambdas.TappedImageFunction
import app.productimage.ProductImagePagerKt

class HeaderImagesLambda(
    private val owner: ProductDetailView,
    private val product: Product,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        if (flags and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val headerImages = Q2.b_2.c(owner.headerImagesState, composer)
            val modifier: Modifier = i_2.r(i_2.e(Modifier, 284), 375)
            val value = headerImages.value
            composer.startReplaceableGroup(-1721698018)
            // The tap callback is rebuilt when the owner instance or the product changes;
            // otherwise the cached one is reused.
            val invalid = composer.changedInstance(owner) or composer.changed(product)
            var onImageTapped = composer.rememberedValue()
            if (invalid || onImageTapped === Composer.Empty) {
                onImageTapped = TappedImageFunction(0, owner, product)
                composer.updateRememberedValue(onImageTapped)
            }
            @Suppress("UNCHECKED_CAST")
            val function = onImageTapped as Function1<Int, Unit>
            composer.endReplaceableGroup()
            // The item content is wrapped with composableLambda under a fixed key before being
            // passed in.
            ProductImagePagerKt.ProductImagePager(
                modifier,
                value,
                false,
                function,
                composableLambda(composer, 519223933, HeaderImageItemLambda(owner, headerImages)),
                composer,
                24582
            )
        }
    }
}
