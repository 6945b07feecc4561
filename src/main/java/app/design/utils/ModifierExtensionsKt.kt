/*
 * Modifier helpers for press-scale feedback, conditional clicks, conditional chaining and test
 * tags built from a ComponentId.
 */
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
 * This overload uses a press scale of 0.97.
 */
fun Modifier.pressScale(
    onClick: () -> Unit,
) = PressScaleModifier(0.97f, onClick).apply(this)

/** Shrinks to [scale] while pressed. */
fun Modifier.pressScale(scale: Float, onClick: () -> Unit) = PressScaleModifier(scale, onClick).apply(this)

fun Modifier.clickableIf(enabled: Boolean, onClick: () -> Unit): Modifier =
    if (enabled) then(Modifier.clickable(onClick = { onClick() })) else this

/** A list row or item that runs [onClick] when tapped. */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/**
 * The lambda is given a fresh Modifier, and its result is chained onto the receiver only when
 * enabled is true.
 */
@Composable
fun Modifier.conditionalModifier(
    enabled: Boolean,
    modifier: @Composable Modifier.() -> Modifier
): Modifier = if (enabled) then(modifier(Modifier)) else this

fun Modifier.testTagged(testTagBuilder: ComponentId, enabled: Boolean = false): Modifier {
    val screen = testTagBuilder.screen
    // Throws IllegalStateException when screen is null or empty.
    check(!screen.isNullOrEmpty()) { "Screen name is required" }
    val type = testTagBuilder.type
    // For ComponentType.NONE the tag joins only the screen and the hint. Otherwise the lowercased
    // type name goes between them. A missing hint becomes an empty string.
    val tag = if (type == ComponentType.NONE) {
        ComponentId.joinKeys(screen, testTagBuilder.hint ?: "")
    } else {
        ComponentId.joinKeys(
            screen,
            type.name.lowercase(Locale.ROOT),
            testTagBuilder.hint ?: "",
        )
    }
    // enabled controls whether descendants' semantics are merged into this node.
    return semantics(mergeDescendants = enabled) {
        testTag = tag
    }
}
