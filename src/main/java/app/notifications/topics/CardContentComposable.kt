/*
 * Lays out the body of the topics card in one row. On the left a column holds an icon and header
 * line above a description, and on the right sits an action label. All spacing, colors and text
 * styles come from the theme locals, and all text comes from string resources. It is a ColumnScope
 * extension, so it can be used as a Card's content lambda.
 */
package app.notifications.topics

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals.colors
import app.ui.theme3.ThemeLocals.spacings
import app.ui.theme3.ThemeLocals.typography
import app.image.ui.AsyncImage
import image.source.ImageSource

@Composable
internal fun ColumnScope.CardContentComposable() {
    // The outer row centers the text column and the action label vertically. It is padded on every
    // side by the theme's item gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(spacings.current.itemGap()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this column all the width left after the action label is measured. A
        // long description therefore wraps, and the action is never pushed off the card.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Row(
                modifier = Modifier
                    .padding(vertical = spacings.current.textGap()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ContentScale.None draws the drawable at its own size inside a fixed 24 by 20 dp
                // box, with no scaling. It has no content description, so accessibility services
                // skip it.
                AsyncImage(
                    model = ImageSource.Resource(R.drawable.ic_computer),
                    modifier = Modifier
                        .padding(vertical = spacings.current.iconPadding())
                        .width(24.dp)
                        .height(20.dp),
                    contentDescription = null,
                    contentScale = ContentScale.None
                )
                // The weight lets the header take the rest of the inner row's width and wrap
                // there, instead of crowding the icon.
                Text(
                    text = stringResource(R.string.card_topics_list_header),
                    modifier = Modifier
                        .padding(start = spacings.current.iconGap())
                        .weight(1f),
                    color = colors.current.textPrimary(),
                    style = typography.current.titleSmall
                )
            }

            // The description sits under the icon row, with the text gap above it, and spans the
            // column's full width.
            Text(
                text = stringResource(R.string.card_topics_list_description),
                modifier = Modifier
                    .padding(top = spacings.current.textGap()),
                color = colors.current.textPrimary(),
                style = typography.current.bodySmall
            )
        }

        // The action label uses the theme's action color, which sets it apart from the
        // primary-colored texts. The section gap on its start side keeps it clear of the column.
        Text(
            text = stringResource(R.string.card_topics_list_action),
            modifier = Modifier
                .padding(start = spacings.current.sectionGap()),
            color = colors.current.textAction(),
            style = typography.current.bodyMedium
        )
    }
}
