package app.catalog2

import kotlin.jvm.internal.Lambda

// Applies the function to the item at the given list index.
class IndexedMapper(
    private val items: List<Any?>,
    private val function: Function1<Any?, Any?>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(any: Any?): Any? {
        // Expects a Number; a non-number throws ClassCastException, and an out-of-range index
        // throws IndexOutOfBoundsException.
        val index = (any as Number).toInt()
        return function.invoke(items[index])
    }
}
