/*
 * Draws one lane entry as a single tappable row holding an image, a title of up to four lines and
 * a chevron, with a divider drawn beneath the row. The theme's screen size picks compact or
 * regular heights for both the row and the image. The whole row is one click target with a ripple
 * and the Button role, and its children are merged into one accessibility node.
 */
package app.productscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import app.model.basket.ChevronIconViewData
import app.compose.wrappers.ChevronIconSection
import app.label.text.RawString
import app.image.ui.AsyncImage
import app.windowsize.ScreenSize
import app.design.utils.withLineHeightScale
import image.source.ImageSource
import icons.IconType
import com.google.android.gms.internal.pal.C7_2
import shop.ui.events.RichContentLaneViewData

@Composable
fun renderItem(item: RichContentLaneViewData, onClick: () -> Unit, modifier: Modifier) {
    // Only ScreenSize.Small selects the compact sizes below; every other screen size gets the
    // larger ones.
    val screenSize = ThemeLocals.screenSize.current
    val isSmallScreen = screenSize == ScreenSize.Small
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
    ) {
        // on small screens the row and the image are lower
        val rowHeight = if (isSmallScreen) 160.dp else 208.dp
        // The caller's modifier goes on this row, not on the column, so the divider is outside the
        // click area. Because the padding comes before clickable in the chain, the start inset is
        // not part of the tappable or rippling region.
        Row(
            modifier = modifier
                .padding(start = C7_2.a())
                .semantics(mergeDescendants = true) { }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = onClick
                )
                .height(rowHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This leaves 32 dp of vertical room on small screens (160 - 128) and 48 dp otherwise
            // (208 - 160).
            val imageSize = if (isSmallScreen) 128.dp else 160.dp
            // If item.images is not an ImageSource.Url, the safe cast yields null and a Url with a
            // null url is passed. The loading and failed states show the same resource.
            AsyncImage(
                model = ImageSource.Url((item.images as? ImageSource.Url)?.url),
                modifier = Modifier.width(imageSize),
                placeholder = 2131232936,
                error = 2131232936
            )

            // The bodyLarge style is passed through withLineHeightScale with a factor of 1.2f.
            val titleStyle = withLineHeightScale(ThemeLocals.typography.current.bodyLarge, 1.2f)
            // weight(1f) gives the title whatever width the image and chevron leave. A long title
            // therefore wraps and then ends in an ellipsis after four lines, instead of pushing
            // the chevron out of the row.
            Text(
                text = item.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = ThemeLocals.spacings.current.textPadding),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = titleStyle
            )

            // The two paddings stack: iconPadding is applied on every side, then the medium
            // spacing is added again on the left and right.
            ChevronIconSection.showChevronIcon(
                data = ChevronIconViewData(IconType.Chevron, RawString("")),
                modifier = Modifier
                    .padding(ThemeLocals.spacings.current.iconPadding)
                    .padding(horizontal = ThemeLocals.spacings.current.medium)
            )
        }
        // The divider uses the same horizontal inset as the row's start padding, so it lines up
        // with the row content.
        Divider(
            modifier = Modifier.padding(horizontal = C7_2.a()),
            color = ThemeLocals.colors.current.divider
        )
    }
}
