/*
 * Draws favorite-list entries in two layouts that share one avatar and one label block. The item
 * form stacks a full-width 160 dp avatar above indented labels. The summary form places a 100 dp
 * avatar and the labels in a row, with a trailing icon. Both forms hand the whole view data back
 * to the caller when tapped, using a bounded ripple.
 */
package favorites.overview

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import favorites2.FavoriteListOverviewViewData
import app.image.ui.AsyncImage
import app.ui.theme3.ThemeLocals
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.design.utils.testTagged
import app.design.utils.resources
import app.theme5.LocalAppSizes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography
import app.ui.theme3.LocalShapes
import image.source.ImageSource

/**
 * Vertical entry: medium spacing separates the avatar from the labels, and large spacing below the
 * labels keeps a gap under the entry.
 */
@Composable
fun FavoriteListOverviewItem(
    viewData: FavoriteListOverviewViewData,
    onClick: (FavoriteListOverviewViewData) -> Unit,
    modifier: Modifier,
    ) {
    // Clip comes before clickable so the ripple is drawn inside the clipped shape rather than the
    // raw rectangle. The remembered interaction source stays the same across recompositions.
    Column(
        modifier = modifier.fillMaxWidth()
            .clip(LocalAppSizes.current.medium)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
            ) { onClick(viewData) },
    ) {
        // Passing true selects the full-width, 160 dp tall avatar.
        FavoriteListAvatar(viewData, true)
        Spacer(Modifier.height(ThemeLocals.spacings.current.medium))
        FavoriteListLabels(viewData, Modifier.padding(start = ThemeLocals.spacings.current.small))
        Spacer(Modifier.height(ThemeLocals.spacings.current.large))
    }

}

/**
 * Horizontal entry: avatar and labels on the left, with a fixed icon at the end. Click handling
 * matches the stacked item.
 */
@Composable
fun FavoriteListOverviewSummary(
    viewData: FavoriteListOverviewViewData,
    onClick: (FavoriteListOverviewViewData) -> Unit,
    modifier: Modifier,
    ) {
    Row(
        modifier = modifier.fillMaxWidth()
            .clip(LocalAppSizes.current.medium)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
            ) { onClick(viewData) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives this inner row all the width left after the icon is measured. A long
        // single-line title therefore ellipsizes instead of pushing the icon off the edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.large),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Passing false selects the fixed 100 dp square avatar.
            FavoriteListAvatar(viewData, false)
            Column(verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.small)) {
                FavoriteListLabels(viewData)
            }
        }
        // The icon is decorative: with a null content description, accessibility services skip it.
        Icon(
            painter = painterResource(2131231863),
            contentDescription = null,
            modifier = Modifier.wrapContentSize().padding(end = ThemeLocals.spacings.current.large),
            tint = LocalColors.current.iconDefault,
        )
    }
}

/**
 * Outer box is either full width × 160 dp or a 100 dp square. It is filled with the secondary
 * background in the xsmall shape. A centred 72 dp tertiary circle holds a 48 dp image.
 */
@Composable
fun FavoriteListAvatar(
    viewData: FavoriteListOverviewViewData,
    large: Boolean,
    modifier: Modifier = Modifier,
    ) {
    Box(
        modifier = modifier
            .then(if (large) Modifier.fillMaxWidth().height(160.dp) else Modifier.size(100.dp))
            .background(
                SolidColor(LocalColors.current.backgroundSecondary),
                LocalShapes.current.xsmall,
            ),
    ) {
        Box(
            modifier = Modifier.size(72.dp)
                .clip(CircleShape)
                .align(Alignment.Center)
                .background(LocalColors.current.backgroundTertiary),
        ) {
            // Without an image, the default placeholder drawable is shown at its intrinsic size
            // (ContentScale.None). A real image is scaled with Fit into the 48 dp box. A
            // transparent error background leaves the circle visible if loading fails.
            AsyncImage(
                model = viewData.image ?: ImageSource.Resource(R.drawable.placeholder_default_src),
                modifier = Modifier
                    .testTagged(
                        ComponentId(ComponentType.IMAGE).apply {
                            screen = "favoriteListOverview"
                            hint = "listIcon"
                        },
                        false,
                    )
                    .align(Alignment.Center)
                    .size(48.dp),
                contentScale = if (viewData.image == null) ContentScale.None else ContentScale.Fit,
                placeholderResId = R.drawable.placeholder_default_src,
                errorBackground = SolidColor(Color.Transparent),
            )
        }
    }
}

/**
 * The title is limited to one ellipsized line. The subtitle has no line limit, and its explicit 15
 * sp size overrides the font size of the labelSmall style.
 */
@Composable
fun FavoriteListLabels(
    viewData: FavoriteListOverviewViewData,
    modifier: Modifier = Modifier,
    ) {
    // Surface paints a background behind the labels. The title sets no explicit color, so it takes
    // its color from its style or the content color Surface provides.
    Surface(modifier = modifier) {
        Column {
            // Title and subtitle are resolved against the current resources during composition.
            Text(
                text = viewData.title.resolve(resources()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.titleSmall,
            )
            Text(
                text = viewData.subtitle.resolve(resources()),
                color = LocalColors.current.textSubtle,
                fontSize = 15.sp,
                style = LocalTypography.current.labelSmall,
            )
        }
    }
}
