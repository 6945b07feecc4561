/*
 * Exercises collectNodes, which walks TreeNode lists into a set, and Interleave, which merges two
 * strings.
 */
package app.campaign2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import tree.TreeNode

class CampaignUtilsTest {
    private class Node(val name: String, override val children: List<TreeNode> = emptyList()) : TreeNode

    @Test
    fun collectNodesIsPreOrderAndKeepsARepeatedNodeAtItsFirstPlace() {
        val shared = Node("shared")
        val a = Node("a", listOf(shared, Node("a1")))
        val b = Node("b", listOf(shared))
        val out = LinkedHashSet<TreeNode>()
        collectNodes(listOf(a, b), out)
        // shared is first reached under a, so visiting it again under b does not move it. The
        // LinkedHashSet keeps insertion order.
        assertEquals(listOf("a", "shared", "a1", "b"), out.map { (it as Node).name })
    }

    @Test
    fun interleaveTakesOnlyEqualOrOneLongerFirstString() {
        // Characters alternate, starting with the first string: a, b, c, d, e.
        assertEquals("abcde", Interleave("ace", "bd"))
        // A second string longer than the first is rejected.
        assertThrows(IllegalArgumentException::class.java) { Interleave("a", "bcd") }
    }
}
