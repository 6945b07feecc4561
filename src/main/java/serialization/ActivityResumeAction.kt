package serialization

import androidx.activity.result.ActivityResult
import nl.ah.appie.app.tabs.TabActivity
import java.time.LocalDate

/**
 * The step a tab activity runs once it is resumed after an activity result ([kind] 1, the one case):
 * a finished bonus box onboarding opens the bonus box on its start date, on the current tab.
 */
class ActivityResumeAction(
    val kind: Int,
    private val owner: Any,
    private val result: ActivityResult,
) : () -> Unit {
    override fun invoke() {
        val activity = owner as TabActivity
        activity.viewModel.openQuateVel(false, result.data?.getSerializableExtra("quateVelStartDate") as? LocalDate, true)
    }
}
