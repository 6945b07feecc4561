/*
 * Supplies a composable that draws the premium banner's eye icon, with its description text and
 * tint taken from app resources and the theme's dark color.
 */
package app.banner2

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalColors

/**
 * The icon, its description and its tint are looked up again from resources and LocalColors each
 * time this runs in a composition.
 */
internal val premiumBannerLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_closed_eye_2),
        contentDescription = stringResource(R.string.ppd_banner_icon_content_description_testmode),
        tint = LocalColors.current.dark
    )
}
