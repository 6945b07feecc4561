/*
 * Keeps one composable lambda that draws the lane button label from a string resource in the
 * theme's button text color.
 */
package app.actions

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AppieButtonScope
import app.ui.theme3.LocalColors

/**
 * Holds the text shown inside the product lane's text button.
 */
object AppieTextButtonHolder {
    /**
     * Declared once on the object, so every button that uses it gets the same lambda instance.
     */
    val textButtonContent: @Composable AppieButtonScope.() -> Unit = {
        AppieText(
            text = stringResource(id = R.string.ads_product_lane_button),
            color = LocalColors.current.buttonTextColor(),
        )
    }
}
