/*
 * Shows alternative products in a four-column grid and lets the user confirm changes with the
 * navigation button. On first creation it records the item count held by orderModeHelper as a
 * baseline. Confirming compares the current count to that baseline and either applies the selected
 * items and returns RESULT_OK, or just goes back. Tapping a card only opens the product page.
 */
package nl.ah.appie.recommendations.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cb0.OrderModeHelper
import com.evernote.android.state.State
import dc.ComponentHolder
import fl0.CompositeAdapter
import he0.ProductListActivity
import products.BonusProduct
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.util.grid.applyDividers
import nl.ah.appie.util.grid.setupAdapter
import app.ui.click.RecyclerClickAttacher
import javax.inject.Inject

class DefaultAlternativeProductsActivity : ProductListActivity(), RecyclerClickAttacher.OnItemClickListener {

    @Inject
    lateinit var orderModeHelper: OrderModeHelper

    /**
     * The baseline survives recreation through saved instance state.
     */
    @State
    var currentNumberOfProducts: Int = 0

    override val adapter by lazy {
        CompositeAdapter(CardAdapterDelegate(configurator = configurator, viewConfigurator = DefaultCardSupplier(this)))
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setupAdapter(adapter)
        recyclerView.applyDividers(animateChanges = true, spanCount = 4)
        itemClickHelper.attachItemClickListener(recyclerView, this)
        configurator.setViewHolderListener(adapter)
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val product = adapter.items.elementAt(position) as BonusProduct
        startActivity(intentFactory.productIntent(product))
    }

    /**
     * Closing through this hook does nothing; leaving the screen goes through finishWithResult or
     * back navigation.
     */
    override fun onCloseRequested() = Unit

    companion object {
        /**
         * With a baseline of 5 and 3 items now, the changes are applied and RESULT_OK is set. With
         * a baseline of 0, or 5 or more items now, it falls back to onBackPressed without a
         * result.
         */
        fun DefaultAlternativeProductsActivity.finishWithResult() {
            val numberOfItems = orderModeHelper.itemCount
            if (currentNumberOfProducts == 0 || currentNumberOfProducts >= numberOfItems) {
                onBackPressed()
                return
            }

            orderModeHelper.applyChanges(selectedItems())

            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.component.inject(this)
        super.onCreate(savedInstanceState)

        // Only the first creation takes the baseline, so a restored instance keeps its earlier
        // count.
        if (savedInstanceState == null) currentNumberOfProducts = orderModeHelper.itemCount

        binding.navigationButton.setOnClickListener {
            finishWithResult()
        }
    }
}
