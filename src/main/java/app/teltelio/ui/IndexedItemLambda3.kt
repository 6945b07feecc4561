/*
 * Returns selector(items[index]); an index outside the list throws.
 */
package app.teltelio.ui

internal class IndexedItemLambda3(private val items: List<*>, private val selector: (Any?) -> Any?) : (Int) -> Any? {
   override fun invoke(index: Int) : Any? {
       return selector(items[index])
   }
}
