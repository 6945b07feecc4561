/*
 * Renders a full-width rounded card with an accent-tinted icon beside a resolved title. When the
 * card is pressed, it hands its ScreenAction back to the caller. The card keeps no state of its
 * own: the caller passes in both the action and the handler, so the caller decides what a press
 * does.
 */
package app.feed.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import action.ScreenAction
import app.design.utils.pressScale
import app.design.utils.resources
import app.label.text.ResourceString
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens

@Composable
fun ShowActionCard(
    title: ResourceString,
    onClickedAction: ScreenAction,
    onActionClicked: (ScreenAction) -> Unit
) {
    // Outer padding is applied before background, so the margins stay outside the rounded fill.
    // Swapping the two would paint the card colour into the margins.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = getSpacingTokens().medium(),
                end = getSpacingTokens().medium(),
                bottom = getSpacingTokens().large()
            )
            .background(
                color = getBrandColors().cardBackground(),
                shape = RoundedCornerShape(getSpacingTokens().small())
            )
            .pressScale {
                // Every press passes the same onClickedAction value to the callback, and the card
                // never changes it.
                onActionClicked(onClickedAction)
            },
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = getSpacingTokens().large(),
                vertical = getSpacingTokens().small()
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the title text.
            Icon(
                painter = painterResource(2131232003),
                contentDescription = null,
                modifier = Modifier.padding(end = getSpacingTokens().large()),
                tint = getBrandColors().accent()
            )
            Text(
                text = title.resolve(resources()),
                style = getTypographyTokens().bodyLarge().copy(color = getBrandColors().accent())
            )
        }
    }
}
