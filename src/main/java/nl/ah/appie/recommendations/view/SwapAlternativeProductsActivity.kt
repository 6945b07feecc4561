/*
 * Shows a two-column grid of products that can replace an item, with CHOOSE-style card buttons.
 * The "quantity" intent extra is required. It is put in the configurator extras as
 * "initialQuantity" and passed along when a tapped card opens the product page in choose mode.
 */
package nl.ah.appie.recommendations.view

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import dc.ComponentHolder
import dc.IntentArgs
import fl0.CompositeAdapter
import he0.ProductListActivity
import products.BonusProduct
import nl.ah.appie.composed.productcard.AlternativeProductButtonView
import nl.ah.appie.composed.productcard.ChooseAlternativesCardAdapterDelegate
import nl.ah.appie.util.grid.applyDividers
import nl.ah.appie.util.grid.setupAdapter

class SwapAlternativeProductsActivity : ProductListActivity() {

    override val adapter by lazy {
        CompositeAdapter(
            ChooseAlternativesCardAdapterDelegate(
                configurator = configurator.apply {
                    extras["alternative_button_type"] = AlternativeProductButtonView.ButtonType.CHOOSE
                },
                extraViewTypeCheck = SwapExtraViewTypeCheck,
                viewConfigurator = SwapCardSupplier(this)
            )
        )
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setupAdapter(adapter)
        recyclerView.applyDividers(animateChanges = true, spanCount = 2)

        // getInt gives 0 when the bundle has no "quantity" key.
        val quantity = IntentArgs.requireExtras(intent).getInt("quantity")
        itemClickHelper.attachWithClick(recyclerView) { _, position, _ ->
            val product = adapter.items.elementAt(position) as BonusProduct
            startActivity(
                intentFactory.productIntent(
                    product, requestChoose = true, intQuantity = quantity, analyticsOrigin = analyticsOrigin
                )
            )
        }
        configurator.setViewHolderListener(adapter)
    }

    override fun onCloseRequested() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.component.inject(this)
        // Set after injection and before super.onCreate, so the value is in the extras before the
        // base class sets up the screen.
        configurator.extras["initialQuantity"] =
            IntentArgs.requireExtras(intent).getInt("quantity")
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
