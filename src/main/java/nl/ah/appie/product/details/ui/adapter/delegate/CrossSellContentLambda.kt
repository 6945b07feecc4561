/*
 * Supplies the content of a cross-sell lane as a (Composer, Int) function. When it runs, it takes
 * top padding from the theme spacing, resolves the header text and obtains three callbacks. It
 * then passes these, the lane's products and the holder's product, plus, minus and impression
 * listeners to FenvoTiaSection. The show-all, choose-alternative and ignore callbacks are
 * IndexProvider, OrderDetailsMapper and LorveZoMapper objects, each built with 0, and are not
 * taken from the holder.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.order.mapper.IndexProvider
import app.order.mapper.OrderDetailsMapper
import app.order.mapper.LorveZoMapper
import composeutils.resources
import productdetails.presentation.CrossSellLaneViewData
import designsystem.Dimens
import app.ui.theme3.ThemeLocals
import nl.ah.appie.product.details.ui.adapter.delegate.ProductCrossSellComposeLaneAdapterDelegate.CrossSellViewHolder
import fenvotia.FenvoTiaSection
import unnamed.ComposerOutline

/**
 * Main content when displaying a cross-sell lane.
 *
 * @param holder The view holder for this adapter.
 * @param item The view data for this adapter.
 */
internal class CrossSellContentLambda(
    private val holder: CrossSellViewHolder,
    private val item: CrossSellLaneViewData,
) : Function2<Composer, Int, Unit> {

    /**
     * The suppression covers the three casts of the obtained callback objects to Function0 and
     * Function2 types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, processing: Int) {
        // Only the low two bits of the flags are tested: content is emitted unless they equal 2
        // and composer.i() returns true, in which case the else branch calls composer.H() and
        // FenvoTiaSection is not called.
        if ((processing and 3) != 2 || !composer.i()) {
            // The value read for ThemeLocals.spacings is cast to Dimens, so a value of any other
            // type fails here with a ClassCastException.
            val modifier = Modifier.padding(top = (composer.s(ThemeLocals.spacings) as Dimens).paddingTop())
            // The header is resolved with the composer's resources before it is handed to the
            // section.
            val headerText = item.headerText.resolve(resources(composer))

            // The callbacks are created once and kept in the composition.
            composer.x(1676345140)
            var showAllCallback = composer.y()
            // Each callback block compares its obtained value by identity with this one object,
            // and builds and stores a new callback only on a match.
            val empty = Composer.a_2.a
            if (showAllCallback === empty) {
                showAllCallback = IndexProvider(0)
                composer.p(showAllCallback)
            }
            val onClickShowAll = showAllCallback as Function0<Unit>
            composer.L()
            // Each block uses its own fixed key, so the three callbacks stay apart.
            composer.x(1676352474)
            var chooseAlternativeCallback = composer.y()
            if (chooseAlternativeCallback === empty) {
                chooseAlternativeCallback = OrderDetailsMapper(0)
                composer.p(chooseAlternativeCallback)
            }
            val onClickChooseAlternative = chooseAlternativeCallback as Function2<Any?, Any?, Unit>
            composer.L()
            // The third block gets its value through ComposerOutline.rememberedValueInGroup with
            // its key rather than through x followed by y, but still ends with the same
            // composer.L() call.
            var ignoreCallback = ComposerOutline.rememberedValueInGroup(1676354522, composer)
            if (ignoreCallback === empty) {
                ignoreCallback = LorveZoMapper(0)
                composer.p(ignoreCallback)
            }
            val onClickIgnore = ignoreCallback as Function2<Any?, Any?, Unit>
            composer.L()

            // The null, false and numeric arguments fill FenvoTiaSection's unused options and
            // change flags in positional order. Reordering them silently changes behaviour.
            FenvoTiaSection(
                modifier,
                headerText,
                null,
                item.products,
                null,
                onClickShowAll,
                null,
                false,
                false,
                holder.productClickListener,
                holder.plusClickListener,
                holder.minusClickListener,
                onClickChooseAlternative,
                onClickIgnore,
                holder.productImpressionListener,
                composer,
                196608,
                3456,
                468,
            )
        } else {
            composer.H()
        }
    }
}
