package app.alternatives

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.cooking.AlternativeIngredientEvent
import app.launcher.ResultLauncher
import navargs.ProductDetailMode as BonusState
import app.navigation8.IntentFactory
import app.result.LaunchResult

class AlternativeIngredientResultHandler(
    private val activity: FragmentActivity,
    private val intentFactory: IntentFactory,
) {

    fun handleEvent(event: AlternativeIngredientEvent, resultLauncher: ResultLauncher<Intent, LaunchResult>) {
        when (event) {
            is AlternativeIngredientEvent.Back -> activity.finish()
            is AlternativeIngredientEvent.ProductClicked -> {
                // The detail screen is opened in choose-product mode, and its outcome comes back
                // through resultLauncher instead of ending this screen.
                val intent = intentFactory.createTypedIntent(event.product, BonusState.CHOOSE_PRODUCT)
                resultLauncher.launch(intent, null)
            }
            is AlternativeIngredientEvent.ProductSelected -> {
                // The receiving screen reads the chosen product under the "selected_product" key,
                // so both sides must use the same string.
                val intent = Intent().putExtra("selected_product", event.product)
                // -1 is Activity.RESULT_OK; the result must be set before finish() so the caller
                // receives it.
                activity.setResult(-1, intent)
                activity.finish()
            }
        }
    }
}
