/*
 * Passes a Gradient into a GradientBackgroundNode. create builds a new node with the gradient, and
 * update writes a changed gradient onto an existing node. Equality and hashing depend only on the
 * gradient, so two elements with equal gradients count as the same.
 */
package nl.velladex.foundation.color.gradient

import designtokens.Gradient
import gradientnodes.GradientBackgroundNode
import nodetree.NodeElement
import nodetree.NodeInvalidation

private class GradientBackgroundModifier(
    private val gradient: Gradient,
) : NodeElement<GradientBackgroundNode>() {
    override fun create() = GradientBackgroundNode(
        gradient = gradient
    )

    override fun update(node: GradientBackgroundNode) {
        val previousGradient = node.gradient

        // An equal gradient leaves the node as it is and does not invalidate it. Only a different
        // gradient is written and invalidates the node.
        if (gradient != previousGradient) {
            node.gradient = gradient
            NodeInvalidation.invalidate(node)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradientBackgroundModifier) return false
        return gradient == other.gradient
    }

    override fun hashCode(): Int {
        return gradient.hashCode()
    }

    override fun toString(): String {
        return "GradientBackgroundModifier(gradient=$gradient)"
    }
}
