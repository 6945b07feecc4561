/*
 * Composable content that builds a click callback calling owner.onGoToSelectingProductList and
 * passes it, with ProductDetailSingletons.chooseProductIcon, to s2_2.a.
 */
package nl.ah.appie.product.details.ui.view

import A0.s2_2
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import lambdas.ProductDetailSingletons

class ChooseProductSheetLambda(
    private val owner: ProductDetailView,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // When the low two bits of flags equal 2 and the composer is skipping, the whole body is
        // skipped.
        if (flags and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-302875499)
            val invalid = composer.changedInstance(owner)
            // The callback is cached in the composition and rebuilt only when nothing is cached
            // yet or a different owner instance arrives.
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = { owner.onGoToSelectingProductList() }
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val function = onClick as Function0<Unit>
            composer.endReplaceableGroup()

            s2_2.a(
                function,
                null,
                false,
                null,
                null,
                ProductDetailSingletons.chooseProductIcon,
                composer,
                196608,
                30
            )
        }
    }
}
