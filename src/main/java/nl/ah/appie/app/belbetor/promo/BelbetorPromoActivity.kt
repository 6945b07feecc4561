/*
 * Hosts the promo screen in Compose. It first starts collecting navigation events from the view
 * model in the lifecycle scope. It then sets themed content that collects the view model's state
 * flow and passes the current state, along with two remembered action objects, to promoContent.
 */
package nl.ah.appie.app.belbetor.promo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import callbacks.ActivityAction
import kotlinx.coroutines.launch
import selfscanpromo.HiltBelbetorPromoActivity
import selfscanpromo.BelbetorPromoAction
import belbetor.promo.BelbetorPromoViewModel
import belbetor.promo.promoContent
import app.theme5.AppThemeFromSettings as AppTheme

class BelbetorPromoActivity : HiltBelbetorPromoActivity() {
    private val viewModel by viewModels<BelbetorPromoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in lifecycleScope, so the collection is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { viewModel.observeNavigationEvents(this@BelbetorPromoActivity) {} }

        setContent {
            AppTheme {
                // collectAsState recomposes this content each time the flow emits a new state.
                val belbetorPromoState by viewModel.stateFlow.collectAsState()
                // remember keeps a single action object across recompositions and rebuilds it only
                // when the key changes.
                val promoAction = remember(this) {
                    BelbetorPromoAction(this@BelbetorPromoActivity, 0)
                }
                val activityAction = remember(this) {
                    ActivityAction(this@BelbetorPromoActivity, 1)
                }

                promoContent(belbetorPromoState, promoAction, activityAction)
            }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val zero = 0
    }
}
