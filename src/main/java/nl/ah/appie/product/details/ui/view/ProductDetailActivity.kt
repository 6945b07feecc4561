/*
 * Hosts one ProductDetailFragment, kept under PRODUCT_DETAIL_TAG, for the ProductDetailArgs
 * carried in the intent extra. parseArgs reduces those args to a ProductInfo of id and card style,
 * which is kept in productArgs, saved and restored with instance state, and compared in
 * onNewIntent to decide whether to rebuild the fragment. showProductDetail builds the fragment
 * from the full intent args with that id and style applied, replacing any fragment already under
 * the tag.
 */
package nl.ah.appie.product.details.ui.view

import Do.BelbetorActionLambda
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import app.product.details2.ProductDetailBaseActivity
import app.model.cardstyle.CardStyle
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.ActivityHelper
import helpers.putParcelableExtra
import helpers.runIfStateNotSaved
import logging.Logger
import model.ProductDetailArgs
import app.fragment.insets.FragmentInsetsListener
import com.eldevex.albertheijn.R
import tracing.TraceSection
import webshop.formatWebShopItemId

@AndroidEntryPoint
class ProductDetailActivity : ProductDetailBaseActivity(R.layout.activity_container_view),
        FragmentInsetsListener {

    /**
     * Written as the id followed by the card style; createFromParcel reads them back in that
     * order, and a null card style read from the parcel throws NullPointerException.
     */
    class ProductInfo(val productId: Long, val cardStyle: CardStyle) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(this.productId)
            dest.writeParcelable(this.cardStyle, flags)
        }

        override fun describeContents(): Int = 0

        class ProductInfoCreator : Parcelable.Creator<ProductInfo> {
            override fun createFromParcel(parcel: Parcel): ProductInfo {
                return ProductInfo(parcel.readLong(),
                                   parcel.readParcelable(
                                       ProductInfo::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ProductInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android's Parcelable handling
             * looks up by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ProductInfo> = ProductInfoCreator()
        }

    }

    object ProductDetailIntentFactory {
        fun create(context: Context, args: ProductDetailArgs): Intent {
            return Intent(context, ProductDetailActivity::class.java).apply {
                Logger.log("Opening product activity ${args.webshopId.formatWebShopItemId()}")
                putParcelableExtra(PRODUCT_DETAIL_ARGS, args)
            }
        }
    }

    /**
     * Null until onCreate parses the intent; replaced on restore and whenever onNewIntent sees a
     * different id or card style.
     */
    var productArgs: ProductInfo? = null

    fun parseArgs(intent: Intent): ProductInfo {
        // An intent without the args extra fails with IllegalStateException, in onCreate and
        // onNewIntent alike.
        val productDetailArgs = intent.getParcelableExtra<ProductDetailArgs>(PRODUCT_DETAIL_ARGS)
                ?: throw IllegalStateException("Product extra is null")

        return ProductInfo(
            productId = productDetailArgs.webshopId,
            cardStyle = productDetailArgs.cardStyle,
        )
    }

    override fun onChildFragmentAdded(fragment: Fragment) {
        runIfStateNotSaved(supportFragmentManager, BelbetorActionLambda(fragment, 3))
    }

    fun showProductDetail(productInfo: ProductInfo) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val productDetailArgs =
            intent.getParcelableExtra<ProductDetailArgs>(PRODUCT_DETAIL_ARGS) ?: return
        // The new fragment keeps every other field of the intent args and takes only id and card
        // style from productInfo.
        val productFragment = ProductDetailFragment.newInstance(
            productDetailArgs.copy(cardStyle = productInfo.cardStyle,
                                   webshopId = productInfo.productId))
        val existingFragment = fragmentManager.findFragmentByTag(PRODUCT_DETAIL_TAG)
        // An existing fragment under the tag is removed in the same transaction as the add, with
        // custom animations set, so the new fragment takes its place.
        if (existingFragment != null) {
            transaction.setCustomAnimations(2130772008, 2130772009, 2130772008, 2130772009)
            transaction.remove(existingFragment)
        }
        transaction.add(2131362260, productFragment, PRODUCT_DETAIL_TAG)
        transaction.commit()
        // Runs the committed transaction at once, so the fragment is attached by the time this
        // method returns.
        fragmentManager.executePendingTransactions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)

        val args = parseArgs(intent).also { productArgs = it }

        // After recreation the fragment manager restores the fragment itself, so a new one is
        // added only when none is found under the tag.
        if (supportFragmentManager.findFragmentByTag(PRODUCT_DETAIL_TAG) == null) {
            showProductDetail(args)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val args = parseArgs(intent)
        // Rebuilds the fragment only when the incoming product info differs from the current one;
        // compared field by field since ProductInfo does not override equals.
        if (productArgs == null || productArgs?.productId != args.productId ||
                productArgs?.cardStyle != args.cardStyle) {
            productArgs = args
            showProductDetail(args)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        TraceSection.enter(item)
        return try {
            when (item.itemId) {
                android.R.id.home -> {
                    // requireNotNull throws IllegalArgumentException when no parent activity
                    // intent is available.
                    val upIntent = requireNotNull(NavUtils.getParentActivityIntent(this))
                    // When this activity is the task root or the parent must be recreated, a new
                    // task stack ending in the parent is started; otherwise ordinary back handling
                    // is used.
                    if (isTaskRoot || shouldUpRecreateTask(upIntent)) {
                        TaskStackBuilder.create(this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities()
                    } else {
                        onBackPressed()
                    }
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } finally {
            // Exiting in finally keeps enter and exit paired even when handling the item throws.
            TraceSection.exit()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so the saved value replaces the one parsed from the intent; it is
        // null if none was saved.
        productArgs = savedInstanceState.getParcelable(PRODUCT_INFO_KEY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PRODUCT_INFO_KEY, productArgs)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val PRODUCT_DETAIL_ARGS = "product_detail_args"
        private const val PRODUCT_DETAIL_TAG = "ProductDetailFragment"
        private const val PRODUCT_INFO_KEY = "PRODUCT_INFO"
    }
}
