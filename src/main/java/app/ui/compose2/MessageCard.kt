/*
 * Renders one CardType message as a full-width outlined card, with a round image on the left and
 * the title, an unread dot and the body on the right. A tap calls onClick, and the impression
 * modifier, keyed by message.id, calls onImpression. Spacing, colours, typography and the card
 * shape are all read from the ThemeLocals and ShapeLocals composition locals at the point where
 * they are used.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.ui.card.CardType
import app.ui.shape.ShapeLocals
import app.ui.theme3.ThemeLocals
import app.util5.impression

@Composable
fun MessageCard(
    message: CardType,
    onClick: () -> Unit,
    onImpression: () -> Unit
) {
    // Modifier order matters. The padding comes first, so the outer margin lies outside the clip,
    // the border, the background and the click area. Clipping before the border and the background
    // makes both follow the card shape, which is why RectangleShape is enough for the background.
    // With zero elevation, only the border outlines the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = ThemeLocals.LocalSpacing.current.large,
                vertical = ThemeLocals.LocalSpacing.current.medium
            )
            .clip(ShapeLocals.LocalShapes.current.card)
            .border(1.dp, ThemeLocals.LocalColors.current.border, ShapeLocals.LocalShapes.current.card)
            .background(ThemeLocals.LocalColors.current.background, RectangleShape)
            .clickable { onClick() }
            .impression(message.id) { onImpression() },
        elevation = CardDefaults.cardElevation(0.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(ThemeLocals.LocalSpacing.current.large)
        ) {
            // A fixed 42dp circle loaded from message.imageUrl, showing the placeholder drawable
            // until the image is ready.
            AsyncImage(
                image = ImageSource.Url.from(message.imageUrl, true),
                modifier = Modifier.size(42.dp),
                shape = CircleShape,
                placeholder = 2131232059
            )
            // weight(1f) gives the text column all the width left after the image, so long text
            // wraps instead of pushing the row wider.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = ThemeLocals.LocalSpacing.current.medium)
            ) {
                Row {
                    // The title takes the remaining width, which keeps the unread dot pinned to
                    // the right edge.
                    Text(
                        message.title,
                        modifier = Modifier.weight(1f),
                        color = ThemeLocals.LocalColors.current.textPrimary,
                        style = ThemeLocals.LocalTypography.current.title
                    )
                    // A 7dp dot appears only when isRead is false; read messages give the title
                    // the full width.
                    if (!message.isRead) {
                        // Unread indicator
                        AsyncImage(
                            image = ImageSource.Resource(2131232406),
                            modifier = Modifier
                                .padding(start = ThemeLocals.LocalSpacing.current.small)
                                .width(7.dp)
                                .height(7.dp)
                        )
                    }
                }
                // The body is capped at four lines, and longer text ends in an ellipsis.
                Text(
                    message.body,
                    modifier = Modifier.padding(top = ThemeLocals.LocalSpacing.current.medium),
                    color = ThemeLocals.LocalColors.current.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = ThemeLocals.LocalTypography.current.body
                )
            }
        }
    }
}
