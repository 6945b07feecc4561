/*
 * Passes an elevation, the fixed DefaultShapes rectangle and an alpha into an ElevationNode.
 * create sets all three on a new node. update compares them with the node's current values and
 * rewrites them only when one differs. Equality and hashing are built from the same three values.
 */
package nl.velladex.foundation.elevation

import designtokens.Elevation
import elevationnodes.ElevationNode
import geometry.DefaultShapes
import nodetree.NodeElement
import nodetree.NodeInvalidation

private class ElevationModifier(
    private val elevation: Elevation,
    private val alpha: Float,
) : NodeElement<ElevationNode>() {
    override fun create() = ElevationNode(
        elevation = elevation,
        shape = DefaultShapes.rectangle,
        alpha = alpha
    )

    override fun update(node: ElevationNode) {
        // If any one of the three values differs, all three are rewritten and the node is
        // invalidated once. If none differs, the node is left alone.
        if (elevation != node.elevation || DefaultShapes.rectangle != node.shape || alpha != node.alpha) {
            node.elevation = elevation
            node.shape = DefaultShapes.rectangle
            node.alpha = alpha
            NodeInvalidation.invalidate(node)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElevationModifier) return false
        if (elevation != other.elevation) return false
        if (DefaultShapes.rectangle != DefaultShapes.rectangle) return false
        if (alpha.compareTo(other.alpha) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = elevation.hashCode()
        // The multiplier 31 folds each value into the running hash, in the same order that equals
        // checks them.
        result = 31 * result + DefaultShapes.rectangle.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "ElevationModifier(elevation=$elevation, shape=${DefaultShapes.rectangle}, alpha=$alpha)"
    }
}
