/*
 * Holds offer activation screen state: button info plus an error flag and max-activations data,
 * both off by default.
 */
package app.quatevel

import app.quatevel.state.MaxActivationsReachedViewData
import app.ui.components.CampaignInfo

data class QuateVelOfferActivationScreenState(
    val buttonState: CampaignInfo?,
    val shouldShowActivationError: Boolean = false,
    val maxActivationsReachedViewData: MaxActivationsReachedViewData? = null,
)
