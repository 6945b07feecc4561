/*
 * Shows a Compose screen for choosing an alternative to a product, using a ViewModel that also
 * supplies screen-view data. The ViewModel's event flow drives navigation. CloseModal returns the
 * picked product to the caller, and ProductDetails opens a product screen through the injected
 * IntentFactory. For product details, an experiment group id passed at launch selects the bonus
 * state.
 */
package nl.ah.appie.recommendations.view

import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import app.ui.content.ChooseAlternativeProductActivityBase
import app.ui.content.AlternativesContent as ScreenWithBackHandler
import app.experiment.variation.ExperimentRegistry
import app.helpers.ActivityHelper
import javax.inject.Inject
import navargs.ProductDetailMode as BonusState
import app.navigation8.IntentFactory
import app.belbetor.params.ChooseAlternativeProductViewModel
import app.belbetor.params.ChooseAlternativeAction as Navigation
import app.belbetor.params.isVariationGroup
import app.checkout7.Product2
import app.search2.SearchArgs
import app.theme5.AppThemeFromSettings as AppTheme
import app.windowsize.computeWindowSizeClass

class ChooseAlternativeProductActivity : ChooseAlternativeProductActivityBase(), ScreenViewHost {

    /**
     * The product always goes under "shoppable". The group id, search arguments and quantity are
     * written only when non-null, so readers must treat each of them as possibly absent.
     */
    companion object IntentBuilder {
        private const val ARG_CONSISTENT_CTA_VARIATION_GROUP_ID = "argConsistentCTAVariationGroupId"

        fun createIntent(
            context: Context,
            product: Product2,
            quantity: Int? = null,
            searchArgs: SearchArgs? = null,
            consistentCtaVariationGroupId: Int?,
        ): Intent {
            return Intent(context, ChooseAlternativeProductActivity::class.java).apply {
                putExtra("shoppable", product)
                if (consistentCtaVariationGroupId != null) {
                    putExtra(ARG_CONSISTENT_CTA_VARIATION_GROUP_ID, consistentCtaVariationGroupId)
                }
                searchArgs?.let { putExtra("searchArgs", it) }
                quantity?.let { putExtra("quantity", it) }
            }
        }
    }

    /**
     * viewModels() keeps the same instance across configuration changes, so screenViewProvider and
     * the UI share one state holder.
     */
    private val viewModel: ChooseAlternativeProductViewModel by viewModels()
    override val screenViewProvider: ScreenViewProvider get() = viewModel

    /**
     * Reading this before injection throws UninitializedPropertyAccessException; only the
     * ProductDetails branch uses it.
     */
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setup(this)

        setContent {
            AppTheme(screenSize = computeWindowSizeClass(this)) {
                // Listen for events
                LaunchedEffect(Unit) {
                    // Keyed on Unit, the collector starts when the content enters composition and
                    // is cancelled when it leaves, not restarted on each recomposition.
                    viewModel.eventFlow.collect(::navigate)
                }

                // This path finishes without setting a result, so the caller sees RESULT_CANCELED.
                ScreenWithBackHandler(viewModel) { finish() }
            }
        }
    }

    /**
     * CloseModal closes this screen with a result, while ProductDetails opens another screen and
     * leaves this one on the stack.
     */
    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is Navigation.CloseModal -> {
                val intent = Intent().apply {
                    putExtra("selected_product", navigation.product)
                }
                // The result must be set before finishing to reach the caller, and
                // finishAfterTransition lets a return transition play first.
                setResult(RESULT_OK, intent)
                finishAfterTransition()
            }
            is Navigation.ProductDetails -> {
                // A missing group id (the extra is written only when non-null) is null.
                val consistentCallToActionVariationGroupId =
                    intent.extras?.get(ARG_CONSISTENT_CTA_VARIATION_GROUP_ID) as Int?
                // Only the consistent call-to-action group opens details with BonusState.REGULAR;
                // any other value, including a missing extra, uses CHOOSE_PRODUCT.
                startActivity(
                    activityIntentFactory.createMenuIntent(
                        product = navigation.product,
                        context = if (ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens.isVariationGroup(consistentCallToActionVariationGroupId)) BonusState.REGULAR else BonusState.CHOOSE_PRODUCT,
                        quantity = navigation.quantity,
                        searchArgs = navigation.searchArgs,
                    )
                )
            }
        }
    }
}
