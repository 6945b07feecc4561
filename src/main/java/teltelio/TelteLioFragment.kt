/*
 * Shows TelteLioScreen in a dismissible fragment, set up as a full-height sheet each time it
 * resumes. onCreateView builds a ComposeView that supplies the app theme, the activity as the
 * scroll configuration and the injected intent factory to the screen. When the screen closes with
 * an IngredientAction.Close, dismissWithResult puts the non-null fields into a Bundle under the
 * keys SpecifyIngredientsResultListener reads. It then posts that Bundle on the parent fragment
 * manager and dismisses. The view model also serves as the screen-view provider.
 */
package teltelio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.ingredient.selection.IngredientAction
import app.design.utils.ScrollConfigLocal as LocalScrollConfig
import app.dialog3.setupFullHeightBottomSheet
import app.navigation8.IntentFactory
import providers.ActivityIntentFactoryProvider as LocalActivityIntentFactory
import app.theme5.AppTheme
import app.theme5.AppThemeFromSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TelteLioFragment : HiltScopedFragmentBase(), ScreenViewHost {
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    private val viewModel: TelteLioViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view detaches from its window, not when the
        // fragment's view lifecycle ends.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )
        setContent {
            AppThemeFromSettings {
                CompositionLocalProvider(
                    LocalScrollConfig provides requireActivity(),
                    LocalActivityIntentFactory provides activityIntentFactory
                ) {
                    TelteLioScreen(
                        viewModel = viewModel,
                        onDismiss = ::dismissWithResult
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the sheet setup is applied again after the fragment comes
        // back from the background.
        setupFullHeightBottomSheet()
    }

    private fun dismissWithResult(close: IngredientAction.Close) {
        with(close) {
            // Example: ids [a, b], count 2 and servings 4 give the product-count, product-ids and
            // serving-size entries, with no ingredients entry. Null ids and a count of 3 give only
            // the ingredients entry plus any serving size. Ids with a null count give the ids and
            // serving size but no count key.
            val result = arrayOf(
                productIds?.let {
                    productsCount?.let { it1 ->
                        "specify_ingredients_added_products_count_result" to it1
                    }
                },
                productsCount?.takeIf { productIds == null }
                    ?.let { "specify_ingredients_added_ingredients_result" to it },
                productIds?.let {
                    "specify_ingredients_added_product_ids_result" to it
                },
                servingsSize?.let {
                    "specify_ingredients_added_serving_size_result" to it
                }
            ).filterNotNull().toTypedArray()
            // The pairs are spread into bundleOf, so each absent field has no key at all, which is
            // what the listener's containsKey checks rely on.
            val resultBundle = bundleOf(*result)

            // The result is posted before dismiss(), so it is already set on the parent fragment
            // manager when the fragment closes.
            parentFragmentManager.setFragmentResult("specify_ingredients_result_key", resultBundle)
            dismiss()
        }
    }
}
