/*
 * Wraps the shared Tooltip component with a fixed message, fade transitions and a test tag, and
 * leaves visibility to the caller's flag. A tap on the bubble and the dismiss button both report
 * through onTooltipDismiss. The caller must then set visible to false, because nothing here hides
 * the tooltip by itself.
 */
package app.cooking2

import com.eldevex.albertheijn.R

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tooltip.Tooltip
import tooltip.TooltipDefaults
import tooltip.TooltipShape
import tooltip.TooltipTheme
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.design.utils.testTagged
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography

@Composable
fun TooltipPopup(
    visible: Boolean,
    onTooltipDismiss: () -> Unit,
) {
    Tooltip(
        style = TooltipDefaults,
        enterAnimation = fadeIn(),
        exitAnimation = fadeOut(),
        modifier =
            Modifier
                .widthIn(max = 240.dp)
                .clickable(onClick = onTooltipDismiss)
                .testTagged(
                    id = ComponentId(ComponentType.CUSTOM("tooltip")).withLabel("cookingHome").withHint("recipeBuilder"),
                    suffix = false,
                ),
        visible = visible,
        offset = 0,
        shape = TooltipShape(pointerIndex = 0.6f, pointerRadius = LocalDimens.current.tooltipRadius()),
        colors = TooltipTheme.style(),
        onDismissButtonClick = onTooltipDismiss,
        tooltipContent = {
            Text(
                text = stringResource(R.string.belbetor_sas_analytics_belbetor_list_screen_tooltip),
                color = LocalColors.current.background(),
                style = LocalTypography.current.headlineLarge(),
            )
        },
    )
}
