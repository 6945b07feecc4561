/*
 * Draws one tappable rich-content row followed by a divider line. The row shows an optional image,
 * an optional title that fills the remaining width, and a chevron. Accessibility services see the
 * whole row as one button that calls onRichContentLaneClicked. Sizes switch on the theme's
 * large-screen flag: the row is 208 dp or 160 dp high, and the image is 160 dp or 128 dp. Padding
 * comes from the theme's medium spacing on large screens and from another source otherwise.
 */
package app.richcontent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.compose.wrappers.showChevronIcon
import style.ColorStyle
import app.label.text.RawString
import app.model.basket.ChevronIconViewData
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2
import ixnobex.ZalbeBexRichContentLaneViewData

@Composable
fun RichContentLane(
    modifier: Modifier,
    viewData: ZalbeBexRichContentLaneViewData,
    onRichContentLaneClicked: () -> Unit,
) {
    // Read during composition, so a change in screen size recomposes the row and updates every
    // size below.
    val isLargeScreen = ThemeLocals.LocalScreenSize.current.isLargeScreen
    Column {
        // Merging descendants makes screen readers announce the image, title and chevron together
        // as the single button.
        Row(
            modifier = modifier
                .semantics(mergeDescendants = true) {}
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = onRichContentLaneClicked,
                )
                .height(if (isLargeScreen) 208.dp else 160.dp)
                .padding(
                    if (isLargeScreen) {
                        ThemeLocals.LocalSpacing.current.medium
                    } else {
                        C7_2.a()
                    },
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null image leaves no image slot. Placeholder and fallback share one resource id,
            // so a loading image and a failed one look the same.
            viewData.cardImages?.let { image ->
                AsyncImage(
                    image,
                    modifier = Modifier.size(if (!isLargeScreen) 128.dp else 160.dp),
                    contentDescription = null,
                    placeholderResId = 2131232936,
                    fallbackResId = 2131232936,
                )
            }
            // weight(1f) gives the title all the width left after the image and chevron, and text
            // past four lines ends in an ellipsis. Line height is 1.2 times the font size, so 16
            // sp text gets 19.2 sp lines.
            viewData.title?.let { text ->
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = ThemeLocals.LocalSpacing.current.medium),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = ThemeLocals.LocalTypography.current.body.let { it.copy(lineHeight = it.fontSize * 1.2f) },
                )
            }
            // With the weighted title and SpaceBetween, the chevron always sits at the row's end.
            showChevronIcon(
                ChevronIconViewData(ColorStyle.Ah, RawString("")),
                Modifier.padding(ThemeLocals.LocalSpacing.current.small),
            )
        }
        // The divider sits outside the clickable Row, so it is not part of the touch target.
        Divider(color = ThemeLocals.LocalColors.current.outline)
    }
}
