/*
 * Draws a checkbox with an optional text label in Compose. `Checkbox` is the public entry point:
 * it turns a Boolean into a `ToggleableState` and converts the callback back to a Boolean.
 * `TriStateCheckbox` builds the 48×48 clickable target, and `CheckboxLabel` draws the indicator
 * and the label inside it. The same `interactionSource` goes to both the `clickable` and
 * `CheckboxType.colorsFor`, so the click handling and the color lookup share one interaction
 * stream.
 */
package checkbox

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals
import icons.IconResource
import ui.icon.Icon
import app.modifier.chainIf
import app.modifier.chainIfNotNull
import ui.util.TextContainer

/**
 * Core of the checkbox, built on `ToggleableState`. A click computes the next state from the
 * current one: `Checked` becomes `Unchecked`, and both `Unchecked` and `Indeterminate` become
 * `Checked`. The callback only reports that next state; the caller must pass it back in as
 * `toggleableState` before the box changes.
 */
@Composable
internal fun TriStateCheckbox(
    toggleableState: ToggleableState,
    modifier: Modifier,
    label: String?,
    type: CheckboxType,
    enabled: Boolean,
    hasError: Boolean,
    interactionSource: MutableInteractionSource,
    onCheckedChange: (ToggleableState) -> Unit,
) {
    // The caller's modifier comes first and the fixed 48dp size is chained after it. The content
    // is centered inside that box.
    Box(
        modifier
            .size(48.dp, 48.dp)
            .chainIf(enabled) {
                // The `clickable` is handed to `chainIf` with `enabled` as the condition, and
                // `enabled` is also passed to `clickable` itself. With `indication = null`,
                // `clickable` draws no press indication. Press and hover feedback can then come
                // only from the colors, which receive the same `interactionSource`.
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Checkbox,
                    onClick = {
                        onCheckedChange(
                            if (toggleableState == ToggleableState.Checked) ToggleableState.Unchecked
                            else ToggleableState.Checked
                        )
                    },
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        CheckboxLabel(
            label = label,
            type = type,
            toggleableState = toggleableState,
            enabled = enabled,
            hasError = hasError,
            interactionSource = interactionSource,
        )
    }
}

/**
 * Two-state wrapper around `TriStateCheckbox`. The default `interactionSource` is created inside
 * `remember`, so it stays the same across recompositions at this call site.
 */
@Composable
fun Checkbox(
    checked: Boolean,
    modifier: Modifier,
    label: String? = null,
    type: CheckboxType,
    enabled: Boolean = true,
    hasError: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onCheckedChange: (Boolean) -> Unit
) {
    // `Indeterminate` is never produced here, so this wrapper only ever shows an empty box or a
    // check.
    val toggleableState = if (checked) ToggleableState.Checked else ToggleableState.Unchecked
    // Example: with `checked = true` the state is `Checked`, a click yields `Unchecked`, and
    // `onCheckedChange(false)` is called.
    val toggleableOnClick = { newState: ToggleableState ->
        onCheckedChange(newState == ToggleableState.Checked)
    }
    TriStateCheckbox(
        toggleableState = toggleableState,
        modifier = modifier,
        label = label,
        type = type,
        enabled = enabled,
        hasError = hasError,
        interactionSource = interactionSource,
        onCheckedChange = toggleableOnClick,
    )
}

@Composable
internal fun CheckboxLabel(
    label: String?,
    type: CheckboxType,
    toggleableState: ToggleableState,
    enabled: Boolean,
    hasError: Boolean,
    interactionSource: MutableInteractionSource,
) {
    // Colors depend on the type, state, enabled flag, error flag and interaction source, so they
    // are recomputed on every recomposition.
    val colors =
        type.colorsFor(
            interactionSource = interactionSource,
            toggleableState = toggleableState,
            enabled = enabled,
            hasError = hasError,
        )
    val localColors = ThemeLocals.colors.current
    // A label made only of whitespace counts as no label, so no spacing is added and no text is
    // drawn.
    val horizontalArrangement =
        if (!label.isNullOrBlank())
            Arrangement.spacedBy(ThemeLocals.spacings.current.small(), Alignment.Start)
        else
            Arrangement.Start
    val textStyle = ThemeLocals.typography.current.headlineLarge()
    // The indicator's container is one text line high. Together with `Alignment.Top`, this centers
    // the box on the label's first line even when the label wraps.
    val lineHeight = with(LocalDensity.current) { textStyle.lineHeight.toDp() }
    val cornerRadius = ThemeLocals.borderRadii.current.small()
    // Radii of 1000 and more are drawn as a circle
    val shape =
        if (cornerRadius >= 1000.dp)
            CircleShape
        else
            RoundedCornerShape(cornerRadius)

    Row(
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top,
    ) {
        // This box centers the indicator vertically within the line height.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.size(lineHeight)
        ) {
            val borderWidth = ThemeLocals.sizes.current.borderWidth()
            // `requiredSize` keeps the indicator at `checkboxSize` even if that is larger than the
            // line-height container. `clip` comes before `background` so the fill follows the
            // shape, and a border is added only when `borderColor` is non-null.
            Box(
                modifier =
                    Modifier
                        .requiredSize(ThemeLocals.sizes.current.checkboxSize())
                        .clip(shape)
                        .background(color = colors.backgroundColor)
                        .chainIfNotNull(colors.borderColor) { borderColor ->
                            border(BorderStroke(borderWidth, borderColor), shape)
                        },
                contentAlignment = Alignment.Center,
            ) {
                val icons = ThemeLocals.icons.current
                // `Unchecked` maps to null, and then no icon is drawn.
                val icon =
                    when (toggleableState) {
                        ToggleableState.Checked -> icons.check()
                        ToggleableState.Indeterminate -> icons.minus()
                        ToggleableState.Unchecked -> null
                    }
                if (icon != null) {
                    // The tint is `contentOnPrimary` for every `CheckboxType`, including
                    // `Discount`.
                    Icon(
                        IconResource(icon.resId, icon.size.dp),
                        description = null,
                        tint = localColors.contentOnPrimary(),
                    )
                }
            }
        }
        if (!label.isNullOrBlank()) {
            TextContainer {
                // The label uses the `headlineLarge` style with `contentPrimary`, and overflowing
                // text is cut with an ellipsis.
                Text(
                    label,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyle.copy(color = localColors.contentPrimary()),
                )
            }
        }
    }
}
