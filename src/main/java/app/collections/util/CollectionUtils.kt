/*
 * Provides list helpers. filterNotNull copies the non-null elements into a new ArrayList sized to
 * the source. indexedJoinToString joins elements by index through joinTo into a StringBuilder with
 * an empty prefix.
 */
package app.collections.util


public fun <T : Any> ArrayList<T?>.filterNotNull(): ArrayList<T> {
    val result = ArrayList<T>(size)
    for (i in indices) {
        val it = get(i)
        if (it != null)
            result.add(it)
    }
    return result
}
fun List<*>.indexedJoinToString(
    separator: String = ", ",
    transform: ((Any?) -> Any?)? = null
): String {
    return StringBuilder().joinTo(this, separator, "", transform).toString()
}

/**
 * Appends [prefix], the elements of [collection] separated by [separator] (each passed
 * through [transform] when one is given), and [prefix] again.
 */
fun Appendable.joinTo(
    collection: List<*>,
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    transform: ((Any?) -> Any?)? = null
): Appendable {
    append(prefix)
    var count = 0
    for (index in collection.indices) {
        val element = collection[index]
        // count passes 1 only from the second element on, so the separator goes only between
        // elements.
        if (++count > 1) append(separator)
        if (transform != null) {
            // The transform's result must be a CharSequence or null, or this cast throws.
            append(transform(element) as CharSequence?)
        } else when (element) {
            is CharSequence? -> append(element)
            is Char -> append(element)
            else -> append(element.toString())
        }
    }
    append(prefix)
    return this
}
