/*
 * Draws a highlighted-bonus tab visual. It shows a background image that switches with the
 * selection state and a tinted icon in the bottom-end corner. It then adds the bonus content, as
 * rows on large screens or in the default layout otherwise.
 */
package app.bonus4

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.Icon
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals
import app.theme5.AppColors
import com.google.android.gms.internal.pal.C7_2

@Composable
fun SeldeNexContent(isSelected: Boolean) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The image fills the Box and is cropped to cover it, and its null content description
        // marks it as decorative for accessibility.
        Image(
            painterResource(
                id =
                    if (isSelected) {
                        R.drawable.icon_highlighted_bonus_selected
                    } else {
                        R.drawable.icon_highlighted_bonus_unselected
                    }
            ),
            null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The icon is aligned bottom-end over the image, with vertical padding from the theme's
        // tabPadding and horizontal padding read through the current composer.
        Icon(
            painter = painterResource(id = R.drawable.three),
            null,
            tint = AppColors.current.iconTint,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    vertical = ThemeLocals.spacings.current.tabPadding,
                    horizontal = Dp(C7_2.a(currentComposer)),
                )
        )

        // The bonus content is composed after the image and icon, so it is drawn above them at the
        // Box's top-start.
        if (ThemeLocals.screenSize.isLarge) {
            BonusRows()
        } else {
            BonusContent()
        }

    }
}
