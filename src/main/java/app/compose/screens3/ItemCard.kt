/*
 * Draws one removable checkout item as a card between two dividers. The top row shows the resolved
 * label and an info icon. The bottom row shows a remove action on the left and the item
 * description on the right. Clicks go to the caller's callbacks, and item.enabled decides which
 * remove callback a click reaches.
 */
package app.compose.screens3

import com.eldevex.albertheijn.R

import Gq.Divider
import Xq.brandColors
import Xq.spacingTokens
import Xq.typographyTokens
import app.design.utils.resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import receipt.CheckoutModel.CardItem

//region Cards
@Composable
fun ItemCard(
    item: CardItem,
    onInfoClicked: () -> Unit,
    onRemoveClicked: () -> Unit,
    onDisabledRemoveClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to this outer Column. Each inner element starts from a
    // fresh Modifier.
    Column(modifier = modifier) {
        Divider()
        // mergeDescendants makes the label and the info icon a single accessibility node, so they
        // are announced together.
        Row(
            modifier = Modifier
                .padding(vertical = spacingTokens.spacing)
                .semantics(mergeDescendants = true) {}
        ) {
            // weight(1f) gives the label all leftover width, which pushes the info icon to the end
            // of the row.
            Text(
                text = item.label.resolve(resources()),
                modifier = Modifier.weight(1f),
                color = brandColors.primary,
                style = typographyTokens.bodyLarge
            )
            // The clip comes before clickable, so the touch ripple stays inside the circle.
            Image(
                painterResource(R.drawable.app_ic_info_blue),
                contentDescription = stringResource(R.string.app_ic_info),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(role = Role.Image, onClick = onInfoClicked)
            )
        }
        // SpaceBetween keeps the remove action at the start and the description at the end,
        // however wide each one is.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = spacingTokens.spacing),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Disabled items are dimmed and route the click to the disabled handler
            Text(
                stringResource(R.string.app_remove),
                modifier = Modifier
                    .clip(RoundedCornerShape(spacingTokens.cornerRadius))
                    .clickable(
                        role = Role.Button,
                        onClick = if (item.enabled) onRemoveClicked else onDisabledRemoveClicked
                    )
                    .alpha(if (item.enabled) 1f else 0.35f),
                color = brandColors.primary,
                style = typographyTokens.bodyLarge.copy(textDecoration = TextDecoration.Underline),
            )
            // The description is shown as plain text in the secondary color and is not clickable.
            Text(
                item.description,
                color = brandColors.secondary,
                style = typographyTokens.bodyLarge,
            )
        }
        // Unlike the top divider, this one has vertical padding, which spaces the card from
        // whatever follows it.
        Divider(modifier = Modifier.padding(vertical = spacingTokens.spacing))
    }
}
//endregion
