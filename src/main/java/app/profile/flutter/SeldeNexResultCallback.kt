package app.profile.flutter

import android.app.Activity.RESULT_OK
import h.a_2
import h.b_2
import nl.ah.appie.member.domain.model.CardTypeModel

class SeldeNexResultCallback(
    private val fragment: ProfileFragment,
) : b_2<a_2> {
    override fun a(result: a_2) {
        // The title changes only on OK and only when the member has a bonus card number.
        if (result.a == RESULT_OK) {
            val viewModel = fragment.viewModel
            viewModel.getMemberUseCase().getCardNumber(CardTypeModel.BONUS_CARD)?.let {
                viewModel.titleState.postValue(it)
            }
        }
    }
}
