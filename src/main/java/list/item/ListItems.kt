/*
 * True only if the next item exists and has the same runtime class.
 */
package list.item

fun hasSameTypeAsNext(currentIndex: Int, listItems: List<ListItem>) =
    listItems.getOrNull(currentIndex + 1)?.let { it::class.java == listItems[currentIndex]::class.java }
        ?: false
