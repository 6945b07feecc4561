/*
 * Maps a numeric index to an item and returns the function's result for it; a non-Number index or
 * one out of range throws.
 */
package app.filter

class ItemAdapterLambda(
    val items: List<Any?>,
    val function: (Any?) -> Any?
) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        val item = items[(index as Number).toInt()]
        return function(item)
    }
}
