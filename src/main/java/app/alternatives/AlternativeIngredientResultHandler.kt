package app.alternatives

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.cooking.AlternativeIngredientEvent
import androidx.activity.result.ActivityResultLauncher
import app.navigation8.IntentFactory

class AlternativeIngredientResultHandler(
    private val activity: FragmentActivity,
    private val intentFactory: IntentFactory,
) {

    fun handleEvent(event: AlternativeIngredientEvent, resultLauncher: ActivityResultLauncher<Intent>) {
        when (event) {
            is AlternativeIngredientEvent.Back -> activity.finish()
            is AlternativeIngredientEvent.ProductClicked -> {
                // The product's detail opens, and its outcome comes back through resultLauncher
                // instead of ending this screen (the intent factory has no choose-product mode).
                val intent = intentFactory.createProductIntent(event.product)
                resultLauncher.launch(intent)
            }
            is AlternativeIngredientEvent.ProductSelected -> {
                // The receiving screen reads the chosen product under the "selected_product" key,
                // so both sides must use the same string.
                val intent = Intent().putExtra("selected_product", event.product)
                // -1 is Activity.RESULT_OK; the result must be set before finish() so the caller
                // receives it.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
