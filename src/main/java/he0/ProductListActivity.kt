package he0

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.checkout7.Product2
import app.ui.click.RecyclerClickAttacher
import base.AppieActivity
import fl0.CompositeAdapter
import products.BonusProduct

/**
 * Base of the legacy product list screens (the product alternatives): a close button over a grid of product
 * cards, the products of the intent's [EXTRA_PRODUCTS]. A subclass gives the list's [adapter] and sets up the list;
 * the card settings are in [configurator], and [intentFactory] opens a product's page.
 */
abstract class ProductListActivity : AppieActivity(0) {

    abstract val adapter: CompositeAdapter

    val configurator = ProductListConfigurator()

    val itemClickHelper = RecyclerClickAttacher(null)

    lateinit var intentFactory: ProductIntentFactory

    lateinit var binding: ProductListActivityBinding

    /** Where the list was opened from, for the product pages it opens. */
    val analyticsOrigin: String? get() = intent.getStringExtra(EXTRA_ANALYTICS_ORIGIN)

    abstract fun setupRecyclerView(recyclerView: RecyclerView)

    /** The close button's action. */
    abstract fun onCloseRequested()

    /** The products chosen on the cards. */
    fun selectedItems(): List<BonusProduct> = configurator.chosenItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigationButton.setOnClickListener { onCloseRequested() }
        setupRecyclerView(binding.productList)
        @Suppress("DEPRECATION")
        val products = intent.getParcelableArrayListExtra<Product2>(EXTRA_PRODUCTS).orEmpty()
        adapter.items = products.map(::BonusProduct)
    }

    companion object {
        const val EXTRA_PRODUCTS = "products"
        const val EXTRA_ANALYTICS_ORIGIN = "analytics_origin"
    }
}
