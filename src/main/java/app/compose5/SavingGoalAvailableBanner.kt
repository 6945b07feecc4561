/*
 * Renders a savings-goal card with an edit-goal button above a tappable panel that shows a title,
 * an animated progress bar and the saved amount against the goal. savingGoalAvailableBanner stacks
 * the two pieces and sends taps on either one to onEditGoalClick with the same localized label.
 * GoalProgressBanner formats both amounts once and reuses those strings for the panel's
 * accessibility label and for labelRow. The bar's fill animates from 0 toward the saved-to-goal
 * ratio, and isSuccess and backgroundIsDark pick the colors through progressColor and textColor.
 */
package app.compose5

import com.eldevex.albertheijn.R

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.utils.pressScale
import app.design.utils.progressColor
import app.design.utils.textColor
import formatting.PriceFormatter
import java.math.BigDecimal
import app.theme5.LocalAppSizes
import app.ui.components.FractionBar
import app.ui.components.Surface
import app.ui.theme3.ThemeLocals

@Composable
fun savingGoalAvailableBanner(
    title: String,
    savedAmountCents: Double,
    totalGoalCents: Int,
    isSuccess: Boolean,
    backgroundIsDark: Boolean,
    onEditGoalClick: (String) -> Unit
) {
    // verticalPadding() is used for the horizontal padding, the vertical padding and the gap
    // between the button and the panel.
    val spacings = ThemeLocals.spacings.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = spacings.verticalPadding(),
                vertical = spacings.verticalPadding()
            ),
        verticalArrangement = Arrangement.spacedBy(spacings.verticalPadding())
    ) {
        // The label is resolved once and passed to the callback from both places, so the caller
        // gets the same string whichever element was tapped.
        val editLabel = stringResource(R.string.edit_goal)

        EditGoalButtonContent(
            editButtonText = editLabel,
            onClick = { onEditGoalClick(editLabel) }
        )

        GoalProgressBanner(
            title = title,
            savedAmountCents = savedAmountCents,
            totalGoalCents = totalGoalCents,
            isSuccess = isSuccess,
            backgroundIsDark = backgroundIsDark,
            onClick = { onEditGoalClick(editLabel) }
        )
    }
}

/**
 * On the JVM this function is named progressBanner, while Kotlin callers still use
 * GoalProgressBanner.
 */
@Composable
@JvmName("progressBanner")
fun GoalProgressBanner(
    title: String,
    savedAmountCents: Double,
    totalGoalCents: Int,
    isSuccess: Boolean,
    backgroundIsDark: Boolean,
    onClick: () -> Unit
) {
    // BigDecimal.valueOf(Double) builds the value from the Double's string form, so 12.5 becomes
    // BigDecimal 12.5 before PriceFormatter runs. The result is then placed into the format_price
    // resource.
    val savedAmountFormatted = stringResource(
        R.string.format_price,
        PriceFormatter.format(BigDecimal.valueOf(savedAmountCents))
    )
    // The goal goes through PriceFormatter as well, so it is formatted the same way as the saved
    // amount.
    val totalGoalFormatted = stringResource(
        R.string.format_price,
        PriceFormatter.format(BigDecimal.valueOf(totalGoalCents.toLong()))
    )
    // The title, saved amount and goal are passed in that order as the format arguments of
    // accessibility_goal.
    val accessibilityLabel = stringResource(
        R.string.accessibility_goal,
        title, savedAmountFormatted, totalGoalFormatted
    )

    // The whole panel is a single press target: pressScale receives the click handler, and
    // semantics exposes the panel as a button with the combined label.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .pressScale(onClick = onClick)
            .semantics {
                contentDescription = accessibilityLabel
                role = Role.Button
            },
        shape = LocalAppSizes.current.small,
        color = ThemeLocals.colors.current.surfaceColor(),
        border = BorderStroke(1.dp, ThemeLocals.colors.current.borderColor())
    ) {
        Column {
            // Long titles are capped at two lines and end with an ellipsis.
            Text(
                title,
                modifier = Modifier.padding(
                    horizontal = ThemeLocals.spacings.current.horizontalPadding(),
                    vertical = ThemeLocals.spacings.current.verticalPadding()
                ),
                style = ThemeLocals.typography.current.bodySmall(),
                color = textColor(backgroundIsDark),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The division is done in Double and then narrowed to Float, so 250.0 / 1000 gives
            // 0.25. Nothing clamps the result, so a saved amount above the goal passes a value
            // above 1 to FractionBar.
            val progressFraction = (savedAmountCents / totalGoalCents).toFloat()
            // Starts at 0 and is set to the real fraction once composed, so the bar animates in
            val animatedProgress = remember { mutableFloatStateOf(0f) }
            // The displayed value follows the target over a 600 ms tween, and a new target starts
            // from wherever the animation currently is.
            val animatedProgressFloat by animateFloatAsState(
                targetValue = animatedProgress.floatValue,
                animationSpec = tween(durationMillis = 600),
                label = "Progress Animation"
            )

            // The effect is keyed on the ratio, so a changed ratio relaunches it and sets the new
            // target. Because the state is remembered, recomposing with the same ratio does not
            // send the bar back to 0.
            LaunchedEffect(progressFraction) { animatedProgress.floatValue = progressFraction }

            // The horizontal padding is applied after fillMaxWidth, which insets the bar from the
            // panel's edges.
            FractionBar(
                fraction = animatedProgressFloat,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .padding(horizontal = ThemeLocals.spacings.current.horizontalPadding()),
                firstBrush = SolidColor(
                    progressColor(backgroundIsDark, isSuccess)
                ),
                height = 8.dp
            )

            // Reusing the formatted strings keeps the visible labels identical to the amounts in
            // the accessibility label.
            labelRow(savedAmountFormatted, totalGoalFormatted, isSuccess, backgroundIsDark)
        }
    }
}

/**
 * Puts the saved amount at the start and the goal at the end, pushed apart by SpaceBetween. The
 * top padding uses topPadding(), while the bottom uses verticalPadding().
 */
@Composable
fun labelRow(
    savedLabel: String,
    totalLabel: String,
    isSuccess: Boolean,
    backgroundIsDark: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = ThemeLocals.spacings.current.horizontalPadding(),
                end = ThemeLocals.spacings.current.horizontalPadding(),
                top = ThemeLocals.spacings.current.topPadding(),
                bottom = ThemeLocals.spacings.current.verticalPadding()
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The saved amount uses the same progressColor as the bar fill, while the goal amount uses
        // the plain text color.
        Text(
            text = savedLabel,
            color = progressColor(backgroundIsDark, isSuccess),
            style = ThemeLocals.typography.current.bodySmall()
        )

        Text(
            text = totalLabel,
            color = textColor(backgroundIsDark),
            style = ThemeLocals.typography.current.bodySmall()
        )
    }
}
