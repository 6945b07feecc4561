/*
 * Shows a two-column grid of alternative products, where the user picks one to replace an item.
 * Tapping a card opens the product page in choose mode through an activity result launcher. When
 * that page returns RESULT_OK with a "selected_product" extra, the product is passed back to this
 * activity's caller with RESULT_OK and the screen closes.
 */
package nl.ah.appie.recommendations.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cb0.OrderModeHelper
import com.eldevex.albertheijn.R
import dc.ComponentHolder
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import fl0.CompositeAdapter
import he0.ProductListActivity
import products.BonusProduct
import nl.ah.appie.composed.productcard.AlternativeProductButtonView
import nl.ah.appie.composed.productcard.ChooseAlternativesCardAdapterDelegate
import nl.ah.appie.util.grid.applyDividers
import nl.ah.appie.util.grid.setupAdapter
import app.listing.ListItem as Shoppable
import app.ui.click.RecyclerClickAttacher

class ChooseAlternativeProductsActivity : ProductListActivity(), RecyclerClickAttacher.OnItemClickListener {

    private var selectedProduct: BonusProduct? = null
    lateinit var orderModeHelper: OrderModeHelper

    /**
     * The shared configurator gets the CHOOSE button type before the delegate is built, so the
     * delegate sees it on first use of the adapter.
     */
    override val adapter by lazy {
        CompositeAdapter(
            ChooseAlternativesCardAdapterDelegate(
                configurator = configurator.apply {
                    extras["alternative_button_type"] = AlternativeProductButtonView.ButtonType.CHOOSE
                },
                extraViewTypeCheck = ChooseExtraViewTypeCheck,
                viewConfigurator = ChooseCardSupplier(this)
            )
        )
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val selectProductLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled result or a missing extra leaves this screen open.
            val selectedProduct = result.data?.getParcelableExtra<Shoppable>("selected_product")
            selectedProduct?.let {
                returnSelectedProduct(it)
            }
        }
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setupAdapter(adapter)
        recyclerView.applyDividers(spanCount = 2)
        itemClickHelper.attachItemClickListener(recyclerView, this)
        configurator.setViewHolderListener(adapter)
    }

    override fun onCloseRequested() = finish()

    fun returnSelectedProduct(shoppable: Shoppable) {
        val intent = Intent().putExtra("selected_product", shoppable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Each item at a clickable position must be a BonusProduct, or the cast throws. The chosen
     * product is also remembered in selectedProduct.
     */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val product = (adapter.items.elementAt(position) as BonusProduct).also { selectedProduct = it }
        val intent = intentFactory.productIntent(
            product, requestChoose = true, analyticsOrigin = analyticsOrigin
        )
        selectProductLauncher.launch(intent)
    }

    /**
     * Injection runs before super.onCreate, so injected members are set before the base class's
     * creation logic runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // The slide-out animation applies only when the screen is actually closing, not when it is
        // merely paused.
        if (isFinishing) overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
