/*
 * Merges collections into insertion-ordered sets and filters member scope lists.
 */
package app.collections4

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

object CollectionUtils {
    /**
     * Mutates and returns set1 when it is already a LinkedHashSet, and otherwise copies it; for
     * example, set1 [1, 2] and collection [2, 3] give {1, 2, 3}. A null set1 returns collection
     * itself.
     */
    fun <T : Any?> union(set1: Collection<T>?, collection: Collection<T>): Collection<T>? {
        if (collection.isEmpty()) {
            // An empty collection returns set1 unchanged, even when it is null.
            return set1
        }
        return when {
            set1 == null -> collection
            set1 is LinkedHashSet<T> -> {
                set1.apply {
                    addAll(collection)
                }
            }
            else -> {
                LinkedHashSet<T>(set1).apply {
                    addAll(collection)
                }
            }
        }
    }
    // Keeps the non-null scopes, leaving out the Empty instance
    fun filterScopes(scopes: ArrayList<MemberScope?>): SmartList<MemberScope> {
        val result = SmartList<MemberScope>()
        for (scope in scopes) {
            if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
                result.add(scope)
            }
        }
        return result
    }
}
