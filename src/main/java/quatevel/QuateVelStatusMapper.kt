/*
 * Maps an offer's activation status to whether the offer is shown and to the state of its
 * activation button.
 */
package quatevel

import app.checkout7.ActivationStatus
import app.label.text.ResourceString
import app.ui.discount.ButtonState
import bonus6.BonusOffer

object QuateVelStatusMapper {

    /**
     * Unsupported and blocked offers are hidden; every other status, null included, is shown.
     */
    fun BonusOffer.isDisplayable() = when (bonusActivationStatus) {
        ActivationStatus.UNSUPPORTED, ActivationStatus.ACTIVATION_BLOCKED -> false
        else -> true
    }

    /**
     * Null means no button for offers already active or assigned, or without a status.
     */
    fun BonusOffer.toLandaRoState(): ButtonState? {
        // This when has no else, so its branches must cover every status plus null; any new status
        // needs a branch here.
        return when (bonusActivationStatus) {
            ActivationStatus.ACTIVATABLE -> ButtonState.Enabled(ResourceString(2131951671, null))
            ActivationStatus.ACTIVATED, ActivationStatus.ACTIVATION_SUCCESS, ActivationStatus.ASSIGNED, null -> null
            ActivationStatus.ACTIVATION_PENDING -> ButtonState.Loading
            ActivationStatus.ACTIVATION_BLOCKED, ActivationStatus.UNSUPPORTED -> ButtonState.Disabled(ResourceString(2131951671, null))
        }
    }
}
