package app.design.utils

import android.view.ViewConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import java.util.Locale

val doubleTapTimeout = 0

private val systemDoubleTapTimeout = ViewConfiguration.getDoubleTapTimeout()

/**
 * Fixed 0.97 scale, e.g. a 100 dp button shrinks to 97 dp while pressed.
 */
fun Modifier.pressScale(
    onClick: () -> Unit,
) = PressScaleModifier(0.97f, onClick).apply(this)

fun Modifier.clickableIf(enabled: Boolean, onClick: () -> Unit): Modifier =
    if (enabled) then(Modifier.clickable(onClick = { onClick() })) else this

@Composable
fun Modifier.conditionalModifier(
    enabled: Boolean,
    modifier: @Composable Modifier.() -> Modifier
): Modifier = if (enabled) then(modifier(Modifier)) else this

/**
 * Builds the test tag; a screen name must be non-empty or check throws IllegalStateException.
 */
fun Modifier.testTagged(testTagBuilder: ComponentId, enabled: Boolean): Modifier {
    check(testTagBuilder.screen.isNotEmpty()) { "Screen name is required" }
    val type = testTagBuilder.type
    // Screen components omit the type label; a missing name becomes an empty segment.
    val tag = if (type == ComponentType.Screen) {
        ComponentId.join(testTagBuilder.screen, testTagBuilder.name ?: "")
    } else {
        ComponentId.join(
            testTagBuilder.screen,
            type.label.lowercase(Locale.ROOT),
            testTagBuilder.name ?: "",
        )
    }
    // enabled also merges descendants' semantics into this node.
    return semantics(mergeDescendants = enabled) {
        testTag = tag
    }
}
