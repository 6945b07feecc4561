/*
 * Checks that CollectionUtils.union keeps first-seen order without repeats and reuses an argument
 * where it can, and that filterScopes drops missing and empty scopes.
 */
package app.collections4

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionUtilsTest {

    @Test
    fun unionKeepsOrderAndDropsRepeats() {
        val first = listOf(1, 2)
        assertSame(first, CollectionUtils.union(first, emptyList()))
        val second = listOf(2, 3)
        assertSame(second, CollectionUtils.union(null, second))
        val linked = linkedSetOf(1, 2)
        // A LinkedHashSet as first argument is extended in place and returned, so linked becomes
        // 1, 2, 3, with the repeated 2 added once.
        assertSame(linked, CollectionUtils.union(linked, second))
        assertEquals(listOf(1, 2, 3), linked.toList())
        assertEquals(listOf(1, 2, 3), CollectionUtils.union(first, second)!!.toList())
    }

    @Test
    fun emptyAndMissingScopesAreLeftOut() {
        val scopes = arrayListOf<MemberScope?>(null, MemberScope.Empty.INSTANCE)
        // The null entry and MemberScope.Empty are both dropped, leaving nothing.
        assertEquals(0, CollectionUtils.filterScopes(scopes).size)
    }
}
