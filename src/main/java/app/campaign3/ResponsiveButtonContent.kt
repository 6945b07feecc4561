/*
 * Lays out the campaign's retry button at full width, with padding that grows on wider screens,
 * and sends the back click to the button.
 */
package app.campaign3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.RetryButton
import app.ui.components.CampaignInfo
import app.ui.theme3.LocalSpacings
import app.windowsize.ScreenSize

@Composable
internal fun ResponsiveButtonContent(
    screenSize: ScreenSize,
    onBackClick: () -> Unit,
    button: CampaignInfo,
) {
    val spacing = LocalSpacings.current
    val verticalPadding = spacing.medium
    // Wider screens get a larger horizontal padding.
    val horizontalPadding = when (screenSize) {
        // Example: a Small screen gets spacing.medium on every side, while a Large one gets
        // spacing.large horizontally and spacing.medium vertically.
        ScreenSize.XSmall, ScreenSize.Small -> spacing.medium
        ScreenSize.Medium, ScreenSize.Large, ScreenSize.XLarge -> spacing.large
    }

    val modifier = Modifier
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        .fillMaxWidth()

    // onBackClick fills both positional click parameters.
    RetryButton(
        modifier,
        onBackClick,
        onBackClick,
        viewData = button,
    )
}
