/*
 * Exposes the fragment's host activity and intent factory to the complete-order content through
 * composition locals, then composes that content inside them.
 */
package checkout.completeorder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.design.utils.ScrollConfigLocal as LocalActivity
import providers.ActivityIntentFactoryProvider as LocalActivityIntentFactory

class ActivityContentLambda(private val fragment: PromoListener) {
    @Composable
    operator fun invoke() {
        // requireActivity throws when the fragment is detached, so this must only compose while
        // the fragment is attached.
        val parent = fragment.requireActivity()
        CompositionLocalProvider(
            LocalActivity provides parent,
            LocalActivityIntentFactory provides fragment.activityIntentFactory,
        ) {
            SettingsContentLambda(fragment).invoke()
        }
    }
}
