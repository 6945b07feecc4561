/*
 * Small list helpers for joining, mapping, searching and reordering.
 */
package app.helpers

/**
 * A null list gives an empty string.
 */
fun List<String>?.joinNonBlank(separator: String): String {
    return this?.filter { it.isNotBlank() }?.joinToString(separator) ?: ""
}

inline fun <T, R> List<T>.mapIfNotEmpty(value: (List<T>) -> List<R>): List<R> {
    return if (this.isNotEmpty()) value(this) else emptyList()
}

fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    val index = this.indexOfFirst(predicate)
    return if (index == -1) null else index
}

fun <T> ArrayList<T>.moveItem(from: Int, to: Int) {
    // Out-of-range indices, or from equal to to, leave the list unchanged.
    if (from !in indices || to !in indices || from == to) return
    val item = removeAt(from)
    // Example: in [a,b,c,d], moving 0 to 2 gives [b,c,a,d].
    add(to, item)
}
