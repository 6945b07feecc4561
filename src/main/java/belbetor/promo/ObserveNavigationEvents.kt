/*
 * Turns promo events from the view model into navigation: while the activity is at least STARTED,
 * each collected event starts BelbetorActivity and finishes this activity. Collection stops below
 * STARTED and restarts when the activity is started again.
 */
package belbetor.promo

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.ah.appie.app.belbetor.BelbetorActivity
import nl.ah.appie.app.belbetor.promo.BelbetorPromoActivity

internal fun BelbetorPromoActivity.observeNavigationEvents() = lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.promoEvents.collect {
            val intentForBelbeTorActivity = Intent(this@observeNavigationEvents, BelbetorActivity::class.java)
            startActivity(intentForBelbeTorActivity)
            finish()
        }
    }
}
