/*
 * Renders the offer-activation footer of a mini product page from a view model's state.
 * QuateVelScreen collects that state and passes it, with three view-model callbacks, to
 * QuateVelContent, which holds no state of its own. QuateVelContent checks two parts of the state
 * on their own: a non-null buttonState shows a column with an optional failure snackbar, a divider
 * and the activation button, and a non-null maxActivationsReachedViewData shows a bottom sheet
 * with the activation count. Because neither check depends on the other, both parts can be on
 * screen at once.
 */
package app.hilt.internal

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.res.dimensionResource
import app.quatevel.QuateVelOfferActivationScreenState as QuateVelOfferActivationState
import app.quatevel.ui.ActionButtons
import app.label.text.ResourceString
import app.settings.SnackbarData
import app.settings.SnackbarHost
import app.theme5.AppTheme
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.components.ButtonVariant
import app.ui.components.Divider
import app.ui.components.AppBottomSheet
import app.ui.components.RetryButton
import app.ui.theme3.ThemeLocals
import app.design.utils.testTagged
import quatevel.offer.QuateVelOfferViewModel

/**
 * Shown by QuateVelContent beside the retry button and the snackbar.
 */
private val text =
    ResourceString(R.string.analytics_recommended_bonus_box)

private val buttonType = ButtonVariant.TERTIARY

@Composable
fun QuateVelScreen(
    viewModel: QuateVelOfferViewModel = hiltViewModel()
) {
    // collectAsState subscribes to the flow, and the delegated read recomposes this screen with
    // the newest state on every emission.
    val state by viewModel.state.collectAsState()

    QuateVelContent(
        state = state,
        onActivateOffer = viewModel::onActivateOffer,
        onActivationErrorShown = viewModel::onActivationErrorShown,
        onQuateVelCompleteEventConsumed = viewModel::onQuateVelCompleteEventConsumed
    )
}

@Composable
fun QuateVelContent(
    state: QuateVelOfferActivationState,
    onActivateOffer: () -> Unit,
    onActivationErrorShown: () -> Unit,
    onQuateVelCompleteEventConsumed: () -> Unit
) {
    // The whole column, snackbar included, is left out while buttonState is null; the non-null
    // value is what the button renders as its viewData.
    state.buttonState?.let { rbt ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (state.shouldShowActivationError) {
                // The snackbar stays in the composition for as long as shouldShowActivationError
                // is true; its dismissal is reported back only through onActivationErrorShown.
                SnackbarHost(
                    snackbar = SnackbarData.Failure(
                        message = ResourceString(R.string.quatevel_activation_failed_error),
                        iconRes = R.drawable.ic_alert_2
                    ),
                    onSnackBarDismissed = onActivationErrorShown
                )
            }
            Divider(modifier = Modifier.fillMaxWidth())
            // Taps on the button go to onActivateOffer through onClick, while onRetryClicked is an
            // empty lambda, so retry taps do nothing here.
            RetryButton(
                modifier = Modifier
                    .defaultMinSize(
                        minHeight = dimensionResource(id = R.dimen.pdp_retry_button_min_height)
                    )
                    .fillMaxWidth()
                    .padding(ThemeLocals.spacings.current.contentPadding())
                    .testTagged(
                        ComponentId(ComponentType.BUTTON).apply {
                            // screen and hint go into the ComponentId that testTagged attaches to
                            // the button, giving it a fixed identifier.
                            screen = "quateVelMiniPDP"
                            hint = "activeeraanbieding"
                        }
                    ),
                shape = AppTheme.LocalAppSizes.current.xsmall,
                viewData = rbt,
                onClick = onActivateOffer,
                onRetryClicked = {}
            )
        }
    }
    // This sheet does not depend on buttonState, so it can open even when the activation column is
    // hidden.
    state.maxActivationsReachedViewData?.let { data ->
        AppBottomSheet(
            onDismissRequest = onQuateVelCompleteEventConsumed
        ) {
            // Both dismiss paths call onQuateVelCompleteEventConsumed, so the event is consumed
            // however the sheet closes.
            ActionButtons(
                totalActivations = data.totalOffers,
                currentActivations = data.activatedOffers,
                onButtonClick = onQuateVelCompleteEventConsumed
            )
            // The spacer is as tall as the navigation bar inset, so the buttons sit above the
            // system navigation bar.
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
    }
}
