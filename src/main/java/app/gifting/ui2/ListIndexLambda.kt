/*
 * Reads the item at the index, so a bad index throws, and always returns null.
 */
package app.gifting.ui2

class ListIndexLambda(private val items: List<Any?>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
