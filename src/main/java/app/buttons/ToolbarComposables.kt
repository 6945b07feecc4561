/*
 * Lays out the toolbar described by GarleTroToolbarViewData as one row. The left part holds the
 * indicator, a spacer and the title, and the right part holds an optional loading slot and the
 * buttons, with SpaceBetween pushing the two parts apart. GarleTroToolbar is the public entry
 * point. It hands the whole data and its callbacks to IndicatorSection and LoadingAndButtons,
 * which pass them on to renderToggle, TitleSection and renderButtons. The enabled flag flows
 * through both halves: it reaches the title as active and decides whether the buttons get a tint.
 */
@file:JvmName("ToolbarComposables")

package app.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

@Composable
internal fun IndicatorSection(
    data: GarleTroToolbarViewData,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .then(
                if (data.indicator.isClickable) {
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        role = Role.Button,
                        onClick = onClick,
                    )
                } else {
                    Modifier.semantics(mergeDescendants = true) {}
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        renderToggle(data.indicator)
        Spacer(
            modifier = Modifier.size(ThemeLocals.spacings.current.itemSpacing()),
        )
        // Weight with fill = false lets a long title shrink within the remaining width instead of
        // forcing the section wider.
        TitleSection(
            titleViewData = data.title,
            active = enabled,
            modifier = Modifier.weight(1f, fill = false),
        )
    }
}

@Composable
internal fun LoadingAndButtons(
    data: GarleTroToolbarViewData,
    enabled: Boolean,
    onButtonClick: ((Int) -> Unit)?,
    onButtonLongClick: ((Int) -> Unit)?,
    onTooltipShown: ((Int) -> Unit)?,
    shouldShowTooltip: (() -> Boolean)?,
    onTooltipDismissed: (() -> Unit)?,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null loading flag leaves out the spacer and the box entirely. A value of false keeps
        // the empty 16 dp box, so the buttons do not shift when loading switches on.
        data.loading?.let {
            Spacer(
                modifier = Modifier.size(ThemeLocals.spacings.current.itemSpacing()),
            )
            Box(
                modifier = Modifier.size(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                if (it) {
                    CircularProgressIndicator()
                }
            }
        }
        if (data.buttons.isNotEmpty()) {
            // Buttons get the theme icon tint only when enabled; a disabled toolbar passes null.
            // The callbacks are renamed to renderButtons' parameters; for example,
            // onButtonLongClick becomes onClick and onTooltipShown becomes onDismiss.
            renderButtons(
                buttons = data.buttons,
                color = if (enabled) ThemeLocals.colors.current.iconTint() else null,
                onSelect = onButtonClick,
                onClick = onButtonLongClick,
                onDismiss = onTooltipShown,
                condition = shouldShowTooltip,
                onStop = onTooltipDismissed,
            )
        }
    }
}

@Composable
fun GarleTroToolbar(
    data: GarleTroToolbarViewData,
    onIconAndTitleClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = false,
    onButtonClick: ((Int) -> Unit)? = null,
    onButtonLongClick: ((Int) -> Unit)? = null,
    onTooltipShown: ((Int) -> Unit)? = null,
    shouldShowTooltip: (() -> Boolean)? = null,
    onTooltipDismissed: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight without fill lets the left section use the leftover width but no more than it
        // needs, so the buttons on the right keep their room.
        IndicatorSection(
            data = data,
            modifier = Modifier.weight(1f, fill = false),
            enabled = enabled,
            onClick = onIconAndTitleClick,
        )
        LoadingAndButtons(
            data = data,
            enabled = enabled,
            onButtonClick = onButtonClick,
            onButtonLongClick = onButtonLongClick,
            onTooltipShown = onTooltipShown,
            shouldShowTooltip = shouldShowTooltip,
            onTooltipDismissed = onTooltipDismissed,
        )
    }
}
