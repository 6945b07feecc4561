package app.campaign2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors
import tree.TreeNode
import java.util.LinkedHashSet

/**
 * Example: campaign 12, group 3, counted gives "C12=VG3/1".
 */
fun formatAnalyticsKey(campaignId: Int, variationGroupId: Int, isCounted: Int): String {
    return "C$campaignId=VG$variationGroupId/$isCounted"
}

/**
 * Depth-first pre-order: each node is added before its children. Because the destination is a
 * LinkedHashSet, a repeated node keeps its first position and is not re-added.
 */
internal fun collectNodes(nodes: List<TreeNode>, destination: LinkedHashSet<TreeNode>) {
    nodes.forEach { node ->
        destination.add(node)
        // Recursion depth equals tree depth, so very deep trees use proportional stack.
        collectNodes(node.children, destination)
    }
}

// Color resolution helpers

/**
 * Resolves the surface color based on whether the node is selected.
 */
@Composable
internal fun resolveSurfaceColor(isSelected: Boolean): Color {
    val colors = LocalColors.current
    return if (isSelected) colors.surfaceHigh() else colors.surface()
}

/**
 * Resolves the on-surface color based on whether the node is selected.
 */
@Composable
internal fun resolveOnSurfaceColor(isSelected: Boolean): Color {
    val colors = LocalColors.current
    return if (isSelected) colors.onSurfaceHigh() else colors.onSurface()
}

/**
 * Resolves the container color based on selected/highlighted states.
 * Selected+highlighted uses containerHigh; selected only uses container;
 * highlighted only uses containerLow; neither uses containerDefault.
 */
@Composable
internal fun resolveContainerColor(isSelected: Boolean, isHighlighted: Boolean): Color {
    val colors = LocalColors.current
    // Order matters: the combined case must be checked before either single flag.
    return when {
        isSelected && isHighlighted -> colors.containerHigh()
        isSelected -> colors.container()
        isHighlighted -> colors.containerLow()
        else -> colors.containerDefault()
    }
}

/**
 * Interleaves two strings. The difference in length between str1 and str2
 * must be 0 or 1.
 */
fun Interleave(str1: String, str2: String): String {
    // str1 must be equal in length to str2 or exactly one character longer.
    val diff = str1.length - str2.length
    if (diff < 0 || diff > 1) throw IllegalArgumentException("Invalid input received")
    return buildString {
        // Iterates over str1 so its extra trailing character, if any, ends the result. Example:
        // "ace" and "bd" give "abcde".
        for (i in str1.indices) {
            append(str1[i])
            if (str2.length > i) append(str2[i])
        }
    }
}

// Line constraints validation

internal fun checkLineRange(minLines: Int, maxLines: Int) {
    // Zero or negative values are rejected before the ordering check.
    require(minLines > 0 && maxLines > 0) {
        "both minLines $minLines and maxLines $maxLines must be greater than zero"
    }
    require(minLines <= maxLines) {
        "minLines $minLines must be less than or equal to maxLines $maxLines"
    }
}
