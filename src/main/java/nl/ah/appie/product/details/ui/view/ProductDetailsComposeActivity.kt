package nl.ah.appie.product.details.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import app.product.details2.ComposeBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import navigation.FragmentNavigator as DetailsFragmentFactory
import app.navigation8.IntentFactory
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
     * The navigation graph's start destination, from the intent; lazy so it is read on first access, not at
     * construction (the merged initializer's kind 2, app/terms/ViewBindingFactory, built in place).
     */
    internal val lazyDependency = lazy {
        // Missing extras and a missing key are handled the same way: the activity cannot choose a navigation
        // start without this extra, so its absence fails fast.
        intent.extras?.getString(START_DESTINATION)
            ?: throw IllegalStateException("Intent must contain a start destination for the navigation graph.")
    }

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
                ProductDetailsScreenHost(this@ProductDetailsComposeActivity)()
            }
        }
    }

    private companion object {
        const val START_DESTINATION = "START_DESTINATION"
    }

    class ComposeIntentFactory {
        companion object {

            /**
             * The start destination is encoded into a single extra from the product id and the
             * flag choosing whether the use-before-date view shows in the overview.
             */
            fun createIntent(context: Context, productId: Long, showAlmeRexViewInOverview: Boolean): Intent {
                return Intent(context, ProductDetailsComposeActivity::class.java).apply {
                    putExtra(START_DESTINATION, ProductDetailsNavType.PRODUCT_DETAILS_ARGS_TYPE.buildRoute(
                        ProductDetailsNavType.ProductDetailsArgs(productId, showAlmeRexViewInOverview)))
                }
            }
        }
    }

}
