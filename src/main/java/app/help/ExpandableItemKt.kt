/*
 * Renders a collapsible help entry: a clickable column shows an HTML title beside an arrow icon
 * and reveals the body text below it when expanded. Expansion is kept in local remembered state.
 * Each tap first reports the title and the new expanded value to the caller's onClick, then flips
 * that state. The arrow's rotation animates between 0 and 180 degrees to follow the state, and an
 * optional divider closes the entry.
 */
package app.help

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.ui.components.HtmlText
import app.ui.theme3.ThemeLocals
import content.view.CmsViewData

@Composable
internal fun expandableItem(
    modifier: Modifier = Modifier,
    viewData: CmsViewData,
    onClick: (String, Boolean) -> Unit,
) {
    val title: String = viewData.title.resolve(
        resources = resources()
    )
    // The entry starts collapsed; remember keeps the value across recompositions but resets it
    // once the entry leaves composition.
    val expandedState: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Expanding sets the target to 180f, so the arrow animates from 0 to 180 degrees and points
    // the opposite way; collapsing animates it back to 0.
    val arrowRotation: Float by animateFloatAsState(
        targetValue = if (expandedState.value) 180f else 0f,
        label = "arrowRotation"
    )
    // Keyed on title and onClick so the toggle lambda is rebuilt when either changes;
    // expandedState is the same remembered object throughout.
    val onToggle: () -> Unit = remember(title, onClick) {
        title.toggle(
            onClick = onClick,
            expandedState = expandedState
        )
    }
    Column(
        modifier = modifier
            .clickable(
                role = Role.Button,
                onClick = onToggle
            )
            .padding(
                horizontal = ThemeLocals.spacings.current.spaceMedium(),
                vertical = 0.dp,
            ),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all remaining row width, which keeps the arrow pinned to
            // the row's end.
            HtmlText(
                modifier = Modifier
                    .padding(
                        vertical = ThemeLocals.spacings.current.spaceMedium()
                    )
                    .weight(1f),
                text = title,
                style = ThemeLocals.typography.current.headlineLarge()
            )
            Image(
                painter = painterResource(ThemeLocals.icons.current.expandArrow().resId),
                contentDescription = null,
                modifier = Modifier.graphicsLayer(
                    rotationZ = arrowRotation
                )
            )
        }
        // The body is composed only while visible or animating out, so its text is resolved only
        // then.
        AnimatedVisibility(visible = expandedState.value) {
            HtmlText(
                modifier = Modifier.padding(
                    bottom = ThemeLocals.spacings.current.spaceLarge()
                ),
                text = viewData.text.resolve(
                    resources = resources()
                ),
                style = ThemeLocals.typography.current.bodyMedium()
            )
        }
        if (viewData.showDivider) {
            Divider(
                color = ThemeLocals.colors.current.dividerColor()
            )
        }
    }
}

/**
 * The expression body returns a lambda rather than running the toggle immediately. When invoked
 * from collapsed, onClick receives (title, true) before the state becomes true, so callers see the
 * value about to be applied.
 */
private fun String.toggle(
    onClick: (String, Boolean) -> Unit,
    expandedState: MutableState<Boolean>
) = {
    onClick.invoke(this, !expandedState.value)
    expandedState.value = !expandedState.value
}
