/*
 * Hosts one product detail screen. The product id and card style arrive as a parcelable extra, and
 * the activity puts one tagged ProductDetailFragment into the detail holder. onCreate adds that
 * fragment only when the fragment manager has none under the tag. onNewIntent swaps in a new
 * fragment only when the product or the card style changed. The mode, quantity and search
 * arguments are read from the current intent each time a fragment is built. As
 * ProductDetailNavigator, it lets fragments close the screen or push further fragments onto a back
 * stack in the same holder.
 */
package nl.ah.appie.feature.pdp.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.fragment.app.Fragment
import base.AppieActivity
import app.model.cardstyle.CardStyle
import com.evernote.android.state.State
import com.eldevex.albertheijn.R
import common.IdFormatter
import common.NavigationOptions
import common.enableEdgeToEdge
import detail.ProductDetailMode
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import fragments.runIfStateNotSaved
import timber.log.Timber
import kotlinx.parcelize.Parcelize
import navigation.ProductDetailNavigator
import search.SearchListArguments

class ProductDetailActivity :
        AppieActivity(R.layout.product_detail_activity), ProductDetailNavigator {

    /**
     * Kept across recreation through the State annotation, but onCreate sets it again from the
     * intent anyway.
     */
    @State
    var productInfo: ProductInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableEdgeToEdge()

        // parseProductInfo throws when the extra is missing or null, so the screen cannot start
        // without a product.
        productInfo = parseProductInfo(intent)

        // After recreation the fragment manager brings back the tagged fragment by itself; adding
        // one here as well would stack a second fragment in the holder.
        if (supportFragmentManager.findFragmentByTag(PRODUCT_DETAIL_FRAGMENT_TAG) == null) {
            showProductFragment(productInfo!!)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val newProductInfo = parseProductInfo(intent)
        // ProductInfo is a plain class without equals, so it is compared field by field and only
        // an intent for another product or card style replaces the fragment.
        if (productInfo == null || productInfo?.productId != newProductInfo.productId ||
                productInfo?.cardStyle != newProductInfo.cardStyle) {
            productInfo = newProductInfo
            showProductFragment(newProductInfo)
        }
    }

    fun showProductFragment(productInfo: ProductInfo) {
        val transaction = supportFragmentManager.beginTransaction()

        // These extras are read from the activity's current intent, not from productInfo;
        // onNewIntent makes the new intent the current one.
        val quantityToChoose = intent.getIntExtra(QUANTITY_TO_CHOOSE_EXTRA_KEY, 0)
        val isChooseAlternative = intent.getBooleanExtra(IS_FROM_CHOOSE_ALTERNATIVES_EXTRA_KEY, false)
        val searchListArguments = intent.getParcelableExtra<SearchListArguments>(SEARCH_ARGUMENTS_EXTRA_KEY)
        // A missing alternatives flag reads as false and so gives REGULAR.
        val productDetailFragmentMode =
            if (isChooseAlternative) ProductDetailMode.CHOOSE_ALTERNATIVE else ProductDetailMode.REGULAR

        val fragment = ProductDetailFragment.newInstance(
            productInfo.cardStyle,
            productDetailFragmentMode,
            quantityToChoose,
            searchListArguments,
            productId = productInfo.productId
        )

        // Check if fragment is already shown
        supportFragmentManager
            .findFragmentByTag(PRODUCT_DETAIL_FRAGMENT_TAG)
            ?.let { previousFragment ->
                transaction.setCustomAnimations(
                    R.anim.fragment_tx_fade_in, R.anim.fragment_tx_fade_out,
                    R.anim.fragment_tx_fade_in, R.anim.fragment_tx_fade_out
                )
                // The old fragment is removed, so only the new one stays in the manager under
                // this tag.
                transaction.remove(previousFragment)
            }

        transaction.add(R.id.detail_holder, fragment, PRODUCT_DETAIL_FRAGMENT_TAG)

        transaction.commit()

        // Runs the commit at once, so a findFragmentByTag right after it, as in a later
        // onNewIntent, already finds the new fragment.
        supportFragmentManager.executePendingTransactions()
    }

    fun parseProductInfo(intent: Intent): ProductInfo {
        // check throws IllegalStateException when the key is absent; the elvis below throws the
        // same type when the key is present but holds null.
        check(intent.hasExtra(PRODUCT_EXTRA_KEY)) { "Product extra not set." }
        return intent.getParcelableExtra(PRODUCT_EXTRA_KEY)
                ?: throw IllegalStateException("Product extra is null")
    }

    override fun close() {
        finish()
    }

    /**
     * Replaces whatever is in the detail holder, the tagged product fragment included, and records
     * the change on the back stack so a back press restores the previous content; the transaction
     * is wrapped in runIfStateNotSaved.
     */
    override fun showFragment(fragment: Fragment, options: NavigationOptions) {
        supportFragmentManager.runIfStateNotSaved {
            beginTransaction().apply {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                replace(R.id.detail_holder, fragment)
                addToBackStack("product_detail_stack")
                commit()
            }
        }
    }

    /**
     * requireNotNull throws when no parent activity intent is declared. When this activity is the
     * task root, or the parent belongs in a new task, the parent chain is started as a new stack;
     * otherwise up behaves like back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val intent = requireNotNull(NavUtils.getParentActivityIntent(this))
            if (isTaskRoot || shouldUpRecreateTask(intent)) {
                val taskStackBuilder = TaskStackBuilder.create(this)
                taskStackBuilder.addNextIntentWithParentStack(intent)
                taskStackBuilder.startActivities()
            } else {
                onBackPressed()
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Parcelable so it can travel in the intent extra and in the saved state bundle.
     */
    @Parcelize
    class ProductInfo(val productId: Long, val cardStyle: CardStyle) : Parcelable

    companion object {
        private const val PRODUCT_DETAIL_FRAGMENT_TAG = "ProductDetailFragment"
        private const val PRODUCT_EXTRA_KEY = "product_info"
        private const val IS_FROM_CHOOSE_ALTERNATIVES_EXTRA_KEY = "choose_alternative"
        private const val QUANTITY_TO_CHOOSE_EXTRA_KEY = "quantity_to_choose"
        private const val SEARCH_ARGUMENTS_EXTRA_KEY = "searchArgs"

        /**
         * Builds the launch intent; parseProductInfo and showProductFragment read these extras
         * back under the same keys.
         */
        fun createIntent(
            context: Context,
            productId: Long,
            cardStyle: CardStyle,
            isFromChooseAlternatives: Boolean,
            quantityToChoose: Int?,
            searchListArguments: SearchListArguments?
        ): Intent {
            val intent = Intent(context, ProductDetailActivity::class.java)
            Timber.i("Opening product activity ${IdFormatter.format(productId)}")
            intent.putExtra(
                PRODUCT_EXTRA_KEY,
                ProductInfo(productId, cardStyle)
            )
            intent.putExtra(
                IS_FROM_CHOOSE_ALTERNATIVES_EXTRA_KEY,
                isFromChooseAlternatives
            )
            // The nullable Int is put as a boxed value; when it is null, getIntExtra in
            // showProductFragment returns its default of 0.
            intent.putExtra(QUANTITY_TO_CHOOSE_EXTRA_KEY, quantityToChoose)
            intent.putExtra(SEARCH_ARGUMENTS_EXTRA_KEY, searchListArguments)
            return intent
        }
    }
}
