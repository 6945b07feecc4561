/*
 * Renders one recent search term as a full-width clickable row, with a leading icon, the term's
 * text and an optional trailing image slot.
 */
package app.filter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import filter.RecentSearchTerms.RecentSearchTerm
import app.ui.theme3.ThemeLocals

@Composable
fun renderItemCard(
    viewData: RecentSearchTerm,
    padding: PaddingValues = PaddingValues(ThemeLocals.dimens.current.spacing),
    image: @Composable () -> Unit = {},
    onClick: () -> Unit,
) {
    // Clickable comes before padding, so the tap target and ripple cover the padded area; merged
    // semantics make accessibility treat the row as one node.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = ThemeLocals.colors.current.ripple),
                onClick = onClick,
            )
            .fillMaxWidth()
            .padding(padding)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.dimens.current.spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so it adds nothing to the merged semantics and only
        // the text is announced.
        Icon(painter = painterResource(2131232319), contentDescription = null)
        // Weight takes the width left after the icon and image, and long terms are cut to one
        // ellipsized line.
        Text(
            text = viewData.text,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeLocals.typography.current.labelLarge,
        )
        // Empty by default; when supplied, it sits at the row's end.
        image()
    }
}
