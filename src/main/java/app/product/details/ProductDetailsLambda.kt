/*
 * Packs several small functions into one function object, chosen by kind, and each one casts its
 * argument to the type that kind expects. Kinds 0 and 3 derive a result from the argument, kind 1
 * passes it to x_2.e, and every other kind returns a constant. An argument of the wrong type fails
 * with ClassCastException.
 */
package app.product.details

import app.model.HomeSection
import app.model.MagazineModel
import marker.Marker
import productdetail.viewdata.ProductDetailNutriscoreViewData
import productdetail.viewdata.ProductDetailContent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import q1.x_2
import app.menu.state.QuickEntryLaneDataModel

internal class ProductDetailsLambda(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 ->
                (p1 as ProductDetailContent) is ProductDetailNutriscoreViewData
            1 -> {
                x_2.e(p1 as SemanticsPropertyReceiver)
                Unit
            }
            2 -> {
                p1 as Float
                0.0f
            }
            // A null magazine leaves only the fridge section, because listOfNotNull drops the
            // missing entry.
            3 ->
                QuickEntryLaneDataModel(
                    listOfNotNull(
                        HomeSection.FridgeSection.DEFAULT,
                        (p1 as MagazineModel?)?.let { HomeSection.MagazineSection(it) },
                    )
                )
            4 -> {
                p1 as Marker
                false
            }
            else -> {
                p1 as String
                Unit
            }
        }
}
