/*
 * Supplies the Compose modifier element that creates and updates a gradient-drawing node. Compose
 * calls create for a new node and update when a changed element replaces it. equals and hashCode
 * use only the gradient.
 */
package nl.velladex.fundamentals.color.gradient

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import app.compose.brush.GradientBackgroundNode
import app.geometry.GradientBounds as Gradient
import app.geometry.LinearGradient as BoundedGradient

internal class GradientBackgroundModifier(
    gradient: BoundedGradient,
) : ModifierNodeElement<GradientBackgroundNode>() {

    private val gradient: Gradient = gradient

    override fun create(): GradientBackgroundNode =
        GradientBackgroundNode(gradient)

    override fun update(node: GradientBackgroundNode) {
        node.gradient.let {
            // Only a different gradient invalidates draw, so equal ones cause no redraw.
            if (it != gradient) {
                node.gradient = gradient
                node.invalidateDraw()
            }
        }
    }

    override fun hashCode(): Int =
        gradient.hashCode()

    override fun equals(other: Any?): Boolean =
        this === other || other is GradientBackgroundModifier && gradient == other.gradient

    override fun toString(): String =
        "GradientBackgroundModifier(gradient=$gradient)"
}
