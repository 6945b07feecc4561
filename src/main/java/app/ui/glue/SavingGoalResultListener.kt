package app.ui.glue

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.evlenia.overview.DorviRelOverviewFragment
import app.evlenia.overview.StampsEvent
import app.stamps.goals.SetSavingGoalBottomSheet

/** A saved or removed saving goal reloads the stamps overview (its goal banner). */
class SavingGoalResultListener(private val fragment: DorviRelOverviewFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean(SetSavingGoalBottomSheet.RESULT_UPDATED)) {
            fragment.viewModel.onEvent(StampsEvent.Init)
        }
    }
}
