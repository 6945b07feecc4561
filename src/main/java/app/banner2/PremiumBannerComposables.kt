package app.banner2

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import app.ui.components.Icon
import app.ui.resources.painterResource
import app.ui.resources.stringResource
import app.ui.theme3.LocalColors

/**
 * Shows the closed-eye icon tinted with the theme's dark color, labelled with the test-mode
 * description.
 */
internal val premiumBannerLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_closed_eye_2),
        contentDescription = stringResource(R.string.ppd_banner_icon_content_description_testmode),
        tint = LocalColors.current.dark
    )
}
