/*
 * After a RESULT_OK result, this dismisses the cards screen's prompt and then asks
 * MyCardsViewModel to refresh. Any other result code leaves both the prompt and the data as they
 * are.
 */
package nl.ah.appie.mycards.overview

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import v80.MyCardsViewModel

class WebFlowResultHandler(private val activity: MyCardsActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.myCardsPromptPresenter.dismiss()
            ViewModelProvider(activity)[MyCardsViewModel::class.java].refresh()
        }
    }
}
