/*
 * Draws a tappable banner: a rounded, padded box holding one row with a diagonal gradient
 * background, a resolved text, a fixed image and a close icon. A tap anywhere on the box calls
 * onBannerClick, while the close icon has its own click handler that calls onBannerDismissed.
 * Colors, spacing and text styles are read from the theme accessors on each composition.
 */
@file:JvmName("BannerContent")

package app.compose.actions2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.label.text.ResourceString
import app.design.utils.resources
import app.theme5.getBrandColors
import app.theme5.AppTheme
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens

@Composable
fun showBanner(viewData: ResourceString,
               onBannerClick: () -> Unit,
               onBannerDismissed: () -> Unit,
               modifier: Modifier = Modifier
) {
    // Padding comes before clip and clickable, so the rounded corners and the tap area both sit
    // inside the outer spacing. Clipping before clickable keeps the press ripple inside the
    // rounded shape.
    Box(
        modifier = Modifier
            .padding(top = AppTheme.dimens.bannerTopPadding(), bottom = getSpacingTokens().contentPadding())
            .clip(RoundedCornerShape(getSpacingTokens().smallSpacing()))
            .clickable { onBannerClick() },
        contentAlignment = Alignment.BottomCenter
    ) {
        // Compose resolves infinite offsets to the drawn size, so the gradient runs diagonally
        // from the bottom-left corner (start color) to the top-right corner (end color) at any
        // banner size.
        Row(
            modifier = Modifier
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            getBrandColors().bannerGradient.start,
                            getBrandColors().bannerGradient.end
                        ),
                        start = Offset(0f, Float.POSITIVE_INFINITY),
                        end = Offset(Float.POSITIVE_INFINITY, 0f)
                    )
                )
                .padding(getSpacingTokens().contentPadding()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            //Show text
            Text(
                modifier = Modifier.weight(1f),
                text = viewData.resolve(resources()),
                color = getBrandColors().onBanner,
                style = getTypographyTokens().bannerTitle
            )

            // The weighted text takes only the width left after these spacers, the image and the
            // icon, so long text wraps instead of pushing the close icon out of the row.
            Spacer(modifier = Modifier.width(getSpacingTokens().itemSpacing()))
            //Show image
            Image(painterResource(id = R.drawable.bg_banner), contentDescription = stringResource(
                R.string.image_banner))

            Spacer(modifier = Modifier.width(getSpacingTokens().smallSpacing()))
            // Tint is Unspecified, so the vector keeps its own colors. The icon's own clickable
            // takes the tap, so a tap on it calls onBannerDismissed rather than the box's
            // onBannerClick. The unbounded ripple may spread past the icon's bounds, and the
            // interaction source is remembered so it is kept across recompositions.
            Icon(
                painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_close)),
                contentDescription = stringResource(R.string.close_action),
                tint = Color.Unspecified,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false)
                ) { onBannerDismissed() }
            )
        }
    }
}
