/*
 * Shows a count between a prefix and a postfix, or a fixed no-count label when the count is not
 * positive. drawAffixedCount picks the branch and provides the content color. drawLabeledValue
 * puts the prefix, a column holding drawMinusOneIndicator above AnimatedCount, and the postfix in
 * a bottom-aligned row. drawResourceText shows the label from a string resource. The "-1"
 * indicator fades and tilts in or out as showMinusOne changes, and that flag is read only in the
 * positive branch.
 */
@file:JvmName("ButtonFormatter")

package app.scratch2

import com.eldevex.albertheijn.R

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.design.utils.scaleTextStyle
import app.ui.theme3.ThemeLocals

/**
 * Zero and negative counts both take the no-count branch, which ignores prefix, postfix and
 * showMinusOne; count 0 therefore shows only the resource label.
 */
@Composable
@JvmName("drawAffixedCount")
fun drawAffixedCount(
    modifier: Modifier = Modifier,
    count: Int,
    prefix: String,
    postfix: String,
    textStyle: TextStyle = ThemeLocals.typography.current.bodyLarge.scaleTextStyle(1.2f),
    color: Color? = null,
    showMinusOne: Boolean = false,
) {
    // A null color keeps the inherited LocalContentColor, so the provider below re-provides the
    // same value; a given color reaches every child that reads LocalContentColor.
    val bgColor = color ?: LocalContentColor.current

    CompositionLocalProvider(LocalContentColor provides bgColor) {
        if (count > 0) {
            // The positive branch uses the same textStyle as the no-count label.
            drawLabeledValue(
                modifier = modifier,
                count = count,
                lead = prefix,
                trail = postfix,
                textStyle = textStyle,
                showMinusOne = showMinusOne
            )
        } else {
            drawResourceText(modifier = modifier, textStyle = textStyle)
        }
    }
}

@Composable
fun drawLabeledValue(
    modifier: Modifier,
    count: Int,
    lead: String,
    trail: String,
    textStyle: TextStyle,
    showMinusOne: Boolean,
) {
    // Bottom alignment lines the lead and trail texts up with the lower edge of the column, where
    // the count sits below the indicator.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            // The merged description joins the parts with no separator, so lead "x", count 3 and
            // trail " left" read as "x3 left".
            contentDescription = "$lead$count$trail"
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        Text(text = lead, maxLines = 1, style = textStyle)
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The indicator is composed even when hidden, because alpha 0 still takes layout
            // space, so the count does not shift vertically when it toggles.
            drawMinusOneIndicator(showMinusOne)
            AnimatedCount(count, Modifier.padding(horizontal = ThemeLocals.spacings.current.small), textStyle)
        }
        Text(text = trail, maxLines = 1, style = textStyle)
    }
}

@Composable
fun drawResourceText(modifier: Modifier, textStyle: TextStyle) {
    Text(
        text = stringResource(R.string.no_count_label),
        modifier = modifier,
        maxLines = 1,
        style = textStyle
    )
}

@Composable
fun drawMinusOneIndicator(showMinusOne: Boolean) {
    // Both values below follow this one transition with the same 600 ms easing, so the fade and
    // the tilt move together; on first composition the transition starts at the current flag
    // without animating.
    val transition = updateTransition(showMinusOne, label = "minus-one-transition")
    val alpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 600, easing = FastOutLinearInEasing) }
    ) { visible -> if (visible) 1f else 0f }
    // When hidden, the indicator sits at -18 degrees; showing it turns it back to 0 while alpha
    // rises from 0 to 1.
    val rotation by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 600, easing = FastOutLinearInEasing) }
    ) { visible -> if (visible) 0f else -18f }

    Box(modifier = Modifier.rotate(rotation).alpha(alpha)) {
        Text(
            text = "-1",
            style = ThemeLocals.typography.current.bodySmall.copy(color = ThemeLocals.colors.current.accent)
        )
        // Outlined copy drawn over the filled label
        val strokeWidth = with(LocalDensity.current) { 2.dp.toPx() }
        // Later Box children draw on top, so this 2 dp round-joined stroke in textPrimary outlines
        // the accent-filled text beneath it.
        Text(
            text = "-1",
            style = ThemeLocals.typography.current.bodySmall.copy(
                color = ThemeLocals.colors.current.textPrimary,
                drawStyle = Stroke(width = strokeWidth, join = StrokeJoin.Round)
            )
        )
    }
}
