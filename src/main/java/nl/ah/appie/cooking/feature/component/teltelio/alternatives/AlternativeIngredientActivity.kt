/*
 * Hosts the alternative-ingredient screen: after base-class setup it sets a Compose tree that
 * exposes the activity as the scroll configuration and the injected intent factory to all
 * descendants, then renders a shared placeholder content with a title.
 */
package nl.ah.appie.cooking.feature.component.teltelio.alternatives

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.cooking.AlternativeComposables
import app.cooking.AlternativeIngredientBaseActivity
import app.design.utils.ScrollConfigLocal
import javax.inject.Inject
import app.navigation8.IntentFactory
import providers.ActivityIntentFactoryProvider

class AlternativeIngredientActivity : AlternativeIngredientBaseActivity() {

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lambda reads activityIntentFactory when it first composes, so reading it before
        // injection has filled that lateinit field throws.
        setContent {
            CompositionLocalProvider(
                ScrollConfigLocal provides this,
                ActivityIntentFactoryProvider provides activityIntentFactory,
                content = AlternativeComposables.placeholderContentWithTitle
            )
        }
    }

}
