/*
 * Handles activity results for two owners, chosen by kind: kind 0 a TabActivity, any other kind an
 * OnboardingCardsFragment. In both branches, results with any code other than RESULT_OK are
 * dropped.
 */
package app.tabs

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.helpers.runWhenResumed
import giftcard.npl.NplCardAction
import giftcard.npl.OnboardingCardsFragment
import nl.ah.appie.app.tabs.TabActivity
import serialization.ActivityResumeAction

class TabResultHandler(
    private val owner: Any,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    /**
     * The kind value selects the owner type: 0 means a TabActivity owner, and any other value
     * means an OnboardingCardsFragment owner.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val activityResult = result
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val activity = owner as TabActivity
                    // The follow-up is wrapped in an ActivityResumeAction holding the activity and
                    // the result, and handed to runWhenResumed.
                    activity.runWhenResumed(ActivityResumeAction(1, activity, activityResult))
                }
            }
            else -> {
                val activityResult = result
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val viewModel = (owner as OnboardingCardsFragment).viewModel
                    // A missing data intent or a missing bonus_card extra yields an empty string,
                    // so the form event is posted even then.
                    val resultCode = activityResult.data?.getStringExtra("bonus_card").orEmpty()
                    val action = NplCardAction.ShowNplCardForm(resultCode)
                    viewModel.events.post(action)
                }
            }
        }
    }
}
