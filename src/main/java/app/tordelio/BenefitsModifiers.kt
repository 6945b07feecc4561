/*
 * Builds test-tag modifiers for the myTordeLio screen: each helper makes a ComponentId of type
 * CONTAINER, BUTTON or TEXT, sets its screen and hint, and passes it to testTagged. Hints are
 * fixed strings, except for the two button helpers, which use the caller's text.
 */
package app.tordelio

import androidx.compose.ui.Modifier
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType

/**
 * Tags this modifier chain for UI tests under screen "myTordeLio" with the fixed name
 * "component"; the false argument is passed the same way in every helper here.
 */
fun Modifier.componentModifier(): Modifier {
    val componentId = ComponentId(ComponentType.CONTAINER)
    componentId.screen = "myTordeLio"
    componentId.hint = "component"
    return testTagged(componentId, false)
}

/**
 * The hint is the button text itself, so two buttons with equal text get equal tags.
 */
fun Modifier.buttonModifier(buttonText: String): Modifier {
    val componentId = ComponentId(ComponentType.BUTTON)
    componentId.screen = "myTordeLio"
    componentId.hint = buttonText
    return testTagged(componentId, false)
}

fun Modifier.buttonTextModifier(buttonText: String): Modifier {
    val componentId = ComponentId(ComponentType.BUTTON)
    componentId.screen = "myTordeLio"
    componentId.hint = buttonText
    return testTagged(componentId, false)
}

fun Modifier.linkModifier(): Modifier {
    val componentId = ComponentId(ComponentType.TEXT)
    componentId.screen = "myTordeLio"
    componentId.hint = "link"
    return testTagged(componentId, false)
}

/**
 * Not an extension: it starts a new chain from Modifier, so callers put it first or attach it with
 * then.
 */
fun titleModifier(): Modifier {
    val componentId = ComponentId(ComponentType.TEXT)
    componentId.screen = "myTordeLio"
    componentId.hint = "title"
    return Modifier.testTagged(componentId, false)
}

fun Modifier.subtitleModifier(): Modifier {
    val componentId = ComponentId(ComponentType.TEXT)
    componentId.screen = "myTordeLio"
    componentId.hint = "subtitle"
    return testTagged(componentId, false)
}
