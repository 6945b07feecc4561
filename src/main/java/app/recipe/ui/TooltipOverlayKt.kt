/*
 * Shows a themed tooltip that fades in and out and reports back when it appears. Its visibility
 * lives in local state seeded from shown. A tap on the tooltip, or a dismiss request from
 * AnimatedTooltip, hides it by clearing that state.
 */
package app.recipe.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import tooltip.AnimatedTooltip
import tooltip.TooltipPlacement
import tooltip.TooltipShape
import tooltip.rememberTooltipStyle
import app.ui.theme3.ThemeLocals

@Composable
fun showTooltip(
    shown: Boolean,
    onTooltipShown: () -> Unit,
    popupShape: TooltipShape,
    anchorShape: TooltipShape
) {
    // neverEqualPolicy makes every assignment count as a change, even writing false again. Because
    // remember has no key, shown is read only once, so later changes to it are ignored.
    val isTooltipVisible = remember { mutableStateOf(value = shown, policy = neverEqualPolicy()) }
    val tooltipModifier = Modifier
        .offset(y = -ThemeLocals.dimens.current.tooltipOffset)
        .padding(horizontal = ThemeLocals.dimens.current.tooltipOffset)
        .fillMaxWidth(0.8f)
        .pointerInput(Unit) { detectTapGestures { isTooltipVisible.value = false } }

    AnimatedTooltip(
        TooltipPlacement.Default,
        fadeIn(),
        fadeOut(),
        tooltipModifier,
        isTooltipVisible.value,
        rememberTooltipStyle(ThemeLocals.colors.current.textColor(), 10),
        popupShape,
        anchorShape,
        0.dp,
        { isTooltipVisible.value = false },
    ) {
        // Keyed on visibility, this restarts only when the flag changes. So onTooltipShown fires
        // on each switch to visible, not on every recomposition.
        LaunchedEffect(isTooltipVisible.value) {
            if (isTooltipVisible.value) onTooltipShown()
        }
    }
}
