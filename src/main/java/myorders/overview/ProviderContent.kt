/*
 * Wraps the order hub content in composition locals taken from the fragment (its activity, child
 * and parent fragment managers, injected intent factory and navigation controller), so composables
 * below can read them without parameters.
 */
package myorders.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.design.utils.ScrollConfigLocal as LocalActivity
import app.design.utils.ViewConfigLocal as LocalChildFragmentManager
import app.design.utils.ClipboardLocal as LocalNavigationController
import app.design.utils.WindowInfoLocal as LocalParentFragmentManager
import providers.ActivityIntentFactoryProvider

@Composable
fun ProviderContent(fragment: OrderHubFragment) {
    // requireActivity throws when the fragment isn't attached, so this must only compose while it
    // is.
    CompositionLocalProvider(
        LocalActivity provides fragment.requireActivity(),
        ActivityIntentFactoryProvider provides fragment.activityIntentFactory,
        LocalChildFragmentManager provides fragment.childFragmentManager,
        LocalNavigationController provides fragment.navigationController,
        LocalParentFragmentManager provides fragment.parentFragmentManager
    ) {
        OrderHubContent(fragment)
    }
}
