/*
 * Renders a fixed text label whose color animates between the theme's selected and unselected
 * colors as focus changes.
 */
package app.cooking2

import com.eldevex.albertheijn.R

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography

@Composable
fun StatusLabel(isFocused: Boolean) {
    val targetColor = if (isFocused) LocalColors.current.selectedColor() else LocalColors.current.unselectedColor()
    // Only the color animates. The text style below switches at once between bodySmall when
    // focused and headlineLarge otherwise.
    val cookbookLabelColor by animateColorAsState(targetValue = targetColor, label = "colorAnimation")
    Text(
        modifier = Modifier.padding(vertical = LocalDimens.current.spacing()),
        text = stringResource(R.string.f_o_content_label_belbetor_list_cta_stay_last_scanned_list),
        color = cookbookLabelColor,
        style = if (isFocused) LocalTypography.current.bodySmall() else LocalTypography.current.headlineLarge(),
    )
}
