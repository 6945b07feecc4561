package app.quatevel

import app.quatevel.state.MaxActivationsReachedViewData
import app.ui.components.ButtonState

data class QuateVelOfferActivationScreenState(
    val buttonState: ButtonState?,
    val shouldShowActivationError: Boolean = false,
    val maxActivationsReachedViewData: MaxActivationsReachedViewData? = null,
)
