/*
 * Draws a dismissible promotional banner: a rounded, gradient-filled row holding a title from a
 * string resource, an image and a close icon. Colours, spacing, corner radius and text style come
 * from the theme composition locals. A tap anywhere on the row goes to onBannerClick, and a tap on
 * the icon goes to onBannerDismissed.
 */
package app.callbacks2

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography

@Composable
public fun PremiumBanner(@StringRes titleRes: Int, onBannerClick: () -> Unit, onBannerDismissed: () -> Unit) {
    // In the row's modifiers, clip comes before background so the gradient follows the rounded
    // corners, and padding comes before clickable so the click target is the area inside the
    // padding.
    Box(contentAlignment = Alignment.BottomCenter) {
        IdentifiedView(2131362989)
        // Rounded banner with a two-colour gradient; the whole row opens the banner
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(LocalDimens.current.cornerRadius))
                .background(
                    Brush.linearGradient(
                        listOf(LocalColors.current.bannerGradient.start, LocalColors.current.bannerGradient.end)
                    )
                )
                .padding(LocalDimens.current.spacing)
                .clickable { onBannerClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left over after the image, spacer and icon,
            // which pushes those three to the end of the row.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.weight(1f),
                color = LocalColors.current.onBanner,
                style = LocalTypography.current.bannerTitle
            )
            Image(painter = painterResource(2131232252), contentDescription = stringResource(2131953821))
            Spacer(modifier = Modifier.width(LocalDimens.current.spacing))
            // The icon has its own clickable, which takes the tap, so a dismiss does not also fire
            // onBannerClick. Color.Unspecified leaves the vector's own colours untinted.
            Icon(
                imageVector = ImageVector.vectorResource(2131231875),
                contentDescription = stringResource(2131951665),
                modifier = Modifier.clickable { onBannerDismissed() },
                tint = Color.Unspecified
            )
        }
    }
}
