/*
 * Turns navigation actions emitted by the bundle view model into effects. A close action calls
 * onDismiss, and a product-detail action builds an intent for that product and starts it from the
 * hosting activity.
 */
package app.productbundle.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import app.design.utils.ScrollConfigLocal
import app.giftcard.ui.ProductBundleViewModel
import app.shop.model.ProductDetailAction
import providers.ActivityIntentFactoryProvider as LocalActivityIntentFactoryProvider

@Composable
internal fun ProductBundleNavigationEffect(
    viewModel: ProductBundleViewModel,
    onDismiss: () -> Unit,
) {
    // The cast throws if the provided value is not a FragmentActivity.
    val activity = ScrollConfigLocal.current as FragmentActivity
    val intentFactory = LocalActivityIntentFactoryProvider.current

    // Collection restarts, and the old collector is dropped, when the activity, the intent factory
    // or the dismiss callback changes.
    LaunchedEffect(activity, intentFactory, onDismiss) {
        viewModel.navigation.collect { action ->
            when (action) {
                is ProductDetailAction.Close -> onDismiss()
                is ProductDetailAction.ProductDetail -> {
                    val startIntent = intentFactory.createProductIntent(action.product)

                    activity.startActivity(startIntent)
                }
            }
        }
    }
}
