/*
 * Draws one row for an icon item: a 16 dp image from the item's icon resource, a gap of the theme
 * spacing, then the item's text resolved against the app resources in medium body style and
 * primary color. Row merges its children's semantics, so accessibility reads the icon and text as
 * a single node.
 */
@file:JvmName("IconItemRow")

package app.compose.screens3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import receipt.Item2
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing as LocalAppSpacings
import app.ui.theme3.LocalTypography as LocalAppTypography

@Composable
@JvmName("renderIconItem")
fun IconItemRow(
    modifier: Modifier = Modifier,
    item: Item2.IconItem
) {
    // The caller's modifier is applied first, followed by the row's own padding and semantics.
    Row(
        modifier = modifier
            .padding(vertical = LocalAppSpacings.current.spacing())
            .semantics(mergeDescendants = true) {}
    ) {
        // The content description comes from one fixed string resource, so it is the same for
        // every item and does not depend on the icon.
        Image(
            painter = painterResource(item.iconRes),
            contentDescription = stringResource(id = R.string.todo_content_description),
            modifier = Modifier.size(16.dp)
        )
        // The gap uses the same spacing value as the row's vertical padding, so the horizontal and
        // vertical spacing match.
        Spacer(modifier = Modifier.width(LocalAppSpacings.current.spacing()))
        // The text is resolved again on each recomposition, so it follows the current resources,
        // such as a change of locale.
        Text(
            text = item.text.resolve(resources()),
            style = LocalAppTypography.current.bodyMedium,
            color = LocalAppColors.current.textPrimary()
        )
    }
}
