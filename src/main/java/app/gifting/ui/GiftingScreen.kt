/*
 * Lays out the gifting screen as a scaffold whose top bar and body both switch on the same
 * GiftingState. The title is chosen here for each state and handed to the header. The body
 * renderer receives the remaining callbacks. onValueChange reaches only the header, and
 * onValueChanged reaches only the body.
 */
package app.gifting.ui

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.design.utils.resources
import androidx.compose.material3.Scaffold
import app.ui.theme3.ThemeLocals

@Composable
fun GiftingScreenContent(
    state: GiftingState,
    validateGiftingAmountOnChange: (Int) -> Boolean,
    onValueChanged: (String, Int) -> Unit,
    onSuccessAction: (String) -> Unit,
    onActionButtonClicked: (String, String) -> Unit,
    onDismiss: () -> Unit,
    onValueChange: (String) -> Unit,
    onRetryClick: (action: String, message: String) -> Unit,
    onShown: (String) -> Unit,
) {

    // The when covers all four states: an error shows the campaign name resolved from its view
    // data, loading shows an empty title, and the form and success states use fixed string
    // resources.
    val title = when (state) {
        is GiftingState.ErrorState -> state.viewData.campaignName.resolve(resources())
        is GiftingState.LoadingState -> ""
        is GiftingState.ShowGiftingFormState -> stringResource(R.string.gifting_title)
        is GiftingState.SuccessState -> stringResource(R.string.gifting_success_title)
    }

    // The theme's background color is used as the scaffold's container color behind the header and
    // the body.
    val containerColor = ThemeLocals.colors.current.background()

    Scaffold(
        topBar = {
            GiftingStateTitle(
                state = state,
                title = title,
                onValueChanged = onValueChange,
                onDismiss = onDismiss
            )
        },
        content = {
            GiftingStateContentRenderer(
                state = state,
                onValueChanged = onValueChanged,
                onSuccessAction = onSuccessAction,
                onActionButtonClicked = onActionButtonClicked,
                validateGiftingAmountOnChange = validateGiftingAmountOnChange,
                onRetryClick = onRetryClick,
                onShown = onShown
            )
        },
        containerColor = containerColor
    )
}
