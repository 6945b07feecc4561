package nl.ah.appie.product.details.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import app.product.details2.ComposeBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import factories.DetailsFragmentFactory
import app.navigation8.IntentFactory
import lazyinit.ActivityLazyInitializer
import app.design.utils.ClipboardLocal
import app.design.utils.ScrollConfigLocal
import app.fragment.insets.FragmentInsetsListener
import providers.ActivityIntentFactoryProvider
import providers.FragmentFactoryProvider
import javax.inject.Inject

@AndroidEntryPoint
class ProductDetailsComposeActivity : ComposeBaseActivity() {

    @Inject
    lateinit var fragmentFactory: DetailsFragmentFactory
    @Inject
    lateinit var activityIntentFactory: IntentFactory
    @Inject
    lateinit var navigationController: FragmentInsetsListener
    /**
     * Lazy so the initializer runs only on first access, not at construction.
     */
    internal val lazyDependency = lazy(ActivityLazyInitializer(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; insets have to be handled by the composed
        // screen.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // These locals must be provided before the host screen reads them, which is why the
            // injected fields are used inside setContent, after injection in super.onCreate.
            CompositionLocalProvider(FragmentFactoryProvider provides fragmentFactory,
                                     ScrollConfigLocal provides this@ProductDetailsComposeActivity,
                                     ClipboardLocal provides navigationController,
                                     ActivityIntentFactoryProvider provides activityIntentFactory) {
                ProductDetailsScreenHost()
            }
        }
    }

    class ComposeIntentFactory {
        companion object {
            private const val START_DESTINATION = "START_DESTINATION"

            /**
             * The start destination is encoded into a single extra from the product id and the
             * flag choosing whether the use-before-date view shows in the overview.
             */
            fun createIntent(context: Context, productId: Long, showAlmeRexViewInOverview: Boolean): Intent {
                return Intent(context, ProductDetailsComposeActivity::class.java).apply {
                    putExtra(START_DESTINATION, ProductDetailsDestination.PRODUCT_DETAILS_ARGS_TYPE.encode(
                        ProductDetailsDestination.ProductDetailsArgs(productId, showAlmeRexViewInOverview)))
                }
            }
        }
    }

}
