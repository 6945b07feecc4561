/*
 * Draws the detail header for the no-cards balance state: a centered column in which a tilted,
 * semi-transparent, card-sized placeholder sits between theme spacers, above a single-line message
 * taken from the view data.
 */
package app.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import app.scratching.ScratchingCampaignViewData
import androidx.compose.ui.unit.dp
import app.scratch2.ScratchCardImage
import app.ui.theme3.LocalShapes
import app.design.utils.resources
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

/**
 * Accepts only the NoCards case, so the message always comes from that variant; the caller's
 * modifier is applied to the outer column.
 */
@Composable
fun DetailHeader(
    viewData: ScratchingCampaignViewData.ScratchingCardBalance.NoCards,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The three spacers read separate theme values for the top gap, the gap between
        // placeholder and text, and the bottom gap, so each can be tuned alone.
        Spacer(Modifier.height(LocalSpacing.current.headerTopSpacing))

        // Tilted placeholder in the shape of a scratch card.
        Box(
            Modifier
                .rotate(-4.19f)
                .width(ScratchCardImage.cardWidth.dp)
                .height(ScratchCardImage.cardHeight.dp)
                .background(
                    LocalColors.current.cardPlaceholder.copy(alpha = 0.6f),
                    LocalShapes.current.card
                )
        )

        Spacer(Modifier.height(LocalSpacing.current.headerImageSpacing))

        // The message is resolved against the current resources on each composition, and text
        // longer than one line is cut off.
        Text(
            text = viewData.message.resolve(resources()),
            color = LocalColors.current.text,
            maxLines = 1,
            style = LocalTypography.current.bodyLarge,
        )

        Spacer(Modifier.height(LocalSpacing.current.headerBottomSpacing))
    }
}
