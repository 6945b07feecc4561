/*
 * On an OK result, posts the member's bonus card number as the title; other result codes leave the
 * title alone.
 */
package app.profile.flutter

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nl.ah.appie.member.domain.model.CardTypeModel

class SeldeNexResultCallback(
    private val fragment: ProfileFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val viewModel = fragment.viewModel
            // When the member has no bonus card number, the null skips the post and the previous
            // title stays.
            viewModel.getMemberUseCase.getMemberState().getCardNumber(CardTypeModel.BONUS_CARD)?.let {
                viewModel.titleState.postValue(it)
            }
        }
    }
}
