/*
 * Lays out a header row. An info icon and the title sit on the left, and an optional link that
 * calls onClick sits on the right. SpaceBetween pushes the link to the far end.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import com.eldevex.albertheijn.R
import app.ui.components.HighlightedText
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

@Composable
fun SectionTitle(
    title: String,
    showAllButton: Boolean,
    onClick: () -> Unit
) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    // weight(1f) gives this inner row only the width left after the link is measured, so a long
    // title is cut off rather than pushing the link out of the row.
    Row(
        modifier = Modifier.weight(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_info),
            contentDescription = null
        )

        Spacer(modifier = Modifier.size(LocalSpacings.current.itemSpacing))

        // With soft wrapping off, the title moves to a second line only at an explicit line break;
        // otherwise it stays on one line and ends in an ellipsis.
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            style = LocalTypography.current.heading
        )
    }

    // When the flag is false, no link is composed and the title row takes the full width.
    if (showAllButton) {
        val allCheckupsText = stringResource(R.string.front_allcheckups_button)
        // The label string is passed as both leading arguments, drawn over a transparent color
        // with an underlined link style, and a click goes to onClick.
        HighlightedText(
            allCheckupsText,
            allCheckupsText,
            modifier = Modifier.padding(start = LocalSpacings.current.itemSpacing),
            color = Color.Transparent,
            style = LocalTypography.current.link.copy(textDecoration = TextDecoration.Underline),
            onLinkClicked = onClick
        )
    }
}
