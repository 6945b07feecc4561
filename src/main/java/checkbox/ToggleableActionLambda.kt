package checkbox

import app.ralledor.RalleDorViewData
import app.home2.BonusEvent
import app.home2.HomeEventListener

/**
 * kind selects the branch, and the two Any fields are cast to different types per branch; a
 * mismatched pair throws ClassCastException.
 */
class ToggleableActionLambda(
    val kind: Int,
    val onCheckedChange: Any,
    val toggleableState: Any
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Indeterminate advances to Checked, so a click never leads back to Indeterminate.
                var newState = when (toggleableState as ToggleableState) {
                    ToggleableState.Checked -> ToggleableState.Unchecked
                    ToggleableState.Indeterminate -> ToggleableState.Checked
                    ToggleableState.Unchecked -> ToggleableState.Checked
                }
                (onCheckedChange as (Any) -> Unit).invoke(newState)
            }
            // Reports a click on a bonus lane item to the home screen listener
            else -> {
                // With kind other than 0, toggleableState must hold a RalleDorViewData and
                // onCheckedChange a HomeEventListener.
                val event = BonusEvent.OnRalleDorButtonClick(toggleableState as RalleDorViewData)
                (onCheckedChange as HomeEventListener).onBonusEvent(event)
            }
        }
    }

}
