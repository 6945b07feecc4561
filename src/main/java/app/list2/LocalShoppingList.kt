package app.list2

import app.checkout7.Product2
import app.listing.ListItem
import app.mapping3.formatWebShopItemId
import app.shoppinglist2.toListLine
import nl.ah.appie.model.list.ListLine
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min

class LocalShoppingList : ShoppingList {
    @Transient
    var listChangeListener: ListMetaListener? = null

    /**
     * Copy-on-write so unsynchronized readers of lines can iterate while lines change.
     */
    override val lines = CopyOnWriteArrayList<ListLine<out ListItem>>()


    /**
     * Replaces the lines with those of [copy] and notifies the listener
     *
     * @param copy source to get the data from
     */
    @Synchronized
    fun replaceWith(copy: LocalShoppingList) {
        // Both collections are cleared and refilled together so the key map always matches the
        // line list.
        lines.clear()
        linesByKey.clear()

        // The same line objects are shared with the source, not copied.
        lines.addAll(copy.lines)
        linesByKey.putAll(copy.linesByKey)

        notifyChanged()
    }

    @Synchronized
    fun notifyChanged() {
        if (listChangeListener != null) {
            // The listener is invoked while holding this list's lock.
            listChangeListener!!.onItemsChanged()
        }
    }

    @Synchronized
    fun notifyBeforeChange() {
        if (listChangeListener != null) {
            listChangeListener!!.onMetaDataChanged()
        }
    }

    override fun isEmpty(): Boolean {
        return lines.isEmpty()
    }

    override fun isNotEmpty(): Boolean {
        return lines.isNotEmpty()
    }

    private fun putLine(line: ListLine<out ListItem>, position: Int) {
        val shoppable = line.shoppable
        // The key joins class name and id, so equal ids of different item types stay separate.
        val lineKey = CacheKey(
            shoppable.javaClass.name + shoppable.id
        )
        linesByKey[lineKey] = line

        // A line already present keeps its position; only the key entry is refreshed.
        if (!lines.contains(line)) {
            line.position = position
            lines.add(line)
        }
    }

    @Synchronized
    override fun addLine(line: ListLine<out ListItem>, position: Int) {
        putLine(line, position)
        notifyChanged()
    }

    /**
     * Merge the line with the current lines
     *
     * @param line the line to merge
     * @return true if the merge was succesful
     */
    private fun mergeLine(line: ListLine<out ListItem>): Boolean {
        // A zero quantity is rejected, so it neither adds nor changes a line.
        if (line.quantity == 0) {
            return false
        }

        val shoppable = line.shoppable
        val shoppableKey = CacheKey(
            shoppable.javaClass.name + shoppable.id
        )
        val existingLine: ListLine<out ListItem>? = linesByKey[shoppableKey]
        // A negative quantity for an absent item is dropped; nothing is created.
        if (existingLine != null || line.quantity >= 0) {
            if (existingLine == null) {
                putLine(
                    line.apply { listItemId = null },
                    lines.map<ListLine<out ListItem>, Int> { it.position }
                        .maxOrNull()?.let { it + 1} ?: lines.size
                )
            } else {
                // handle merge
                val newAmount = min(existingLine.quantity + line.quantity, 99)
                // A total of zero or below removes the line entirely.
                if (newAmount <= 0) {
                    removeLine(existingLine)
                } else {
                    // Adding more of a crossed-off item un-crosses it; lowering the amount keeps
                    // it crossed off.
                    if (existingLine.isStricken && newAmount > existingLine.quantity) {
                        // the product was checked off
                        existingLine.isStricken = false
                    }
                    existingLine.quantity = newAmount
                }
            }
            return true
        }
        return false
    }

    /**
     * Merges copies of the lines into this list and notifies the listener
     *
     * @param lines the flat list of lines to add
     */
    @Synchronized
    override fun addLines(lines: List<ListLine<out ListItem>>) {
        // merge quantity where needed
        val updatedLines = lines.map { line -> mergeLine(line.copy()) }
        // Fires whenever the input was non-empty, even when no merge actually changed anything.
        if (updatedLines.isNotEmpty()) {
            notifyChanged()
        }
    }

    @Synchronized
    fun clearLines() {
        lines.clear()
        linesByKey.clear()
    }

    @Transient
    val linesByKey = LinkedHashMap<CacheKey, ListLine<out ListItem>>()

    @Synchronized
    fun containsShoppable(shoppable: ListItem): Boolean {
        return linesByKey.containsKey(
            CacheKey(
                shoppable.javaClass.name + shoppable.id
            )
        )
    }

    @Synchronized
    override fun delete(shoppable: ListItem) {
        // Matches by class and id, the same identity used by the key map.
        lines.firstOrNull { shoppable.javaClass == it.shoppable.javaClass && shoppable.id == it.shoppable.id }.apply {
            if (this != null) {
                removeLine(this)
                notifyChanged()
            }
        }
    }

    @Synchronized
    override fun deleteAllLines() {
        clearLines()
        notifyChanged()
    }

    /**
     * Creates a deep copy.
     *
     * @return a copy of this list with copies of its lines
     */
    override fun copy() =
        LocalShoppingList().apply {
            // false suppresses notification; the new copy has no listener yet.
            setLines(this@LocalShoppingList.lines.map { it.copy() }, false)
        }

    /**
     * Remove the specified lines from this list and notify the listeners if needed
     *
     * @param lines the lines to remove
     * @return true if the list was changed, false otherwise
     */
    @Synchronized
    fun removeLines(lines: List<ListLine<out ListItem>>): Boolean {
        // map rather than any, so every line is removed even after the first success.
        var changed = lines.map { this.removeLine(it) }.contains(true)
        if (changed) {
            notifyChanged()
        }
        return changed
    }

    @Synchronized
    fun findLineById(shoppableId: String) = lines.firstOrNull { (it.shoppable).id == shoppableId }

    override val itemCount: Int get() {
        var i = 0
        for (line in lines) {
            i += line.quantity
        }
        return i
    }

    @Synchronized
    override fun getLine(productId: Long): ListLine<out ListItem>? =
        linesByKey[CacheKey("${Product2::class.java.name}${productId.formatWebShopItemId()}")]

    override val lineCount: Int get() {
        return lines.size
    }

    override fun toString(): String {
        return lines.joinToString(
            prefix = "[",
            postfix = "]",
            separator = ", "
        ) { it.shoppable.id }
    }

    /**
     * Remove this line
     *
     * @return TRUE when this line was found and removed, false otherwise
     */
    @Synchronized
    fun removeLine(line: ListLine<out ListItem>): Boolean {
        linesByKey.remove(
            CacheKey(
                line.shoppable.javaClass.name + line.shoppable.id
            )
        )

        // Removes by identity, so an equal but distinct line object is left in place.
        return lines.removeAll { it === line }
    }

    @Synchronized
    fun setLines(lines: List<ListLine<out ListItem>>, fireOnChanged: Boolean) {
        // Duplicates are merged first so each key maps to exactly one line.
        val linesToAdd = mergeDuplicates(lines)
        val linesToAddByKey = linesToAdd.associateBy(
            {
                CacheKey(
                    it.shoppable.javaClass.name + it.shoppable.id
                )
            },
            { it })
        clearLines()
        linesByKey.putAll(linesToAddByKey)
        this.lines.addAll(linesToAdd)

        if (fireOnChanged) notifyChanged()
    }

    /**
     * Replaces the lines as [setLines] does; an initial load tells no listener of the change.
     */
    fun addAllLines(lines: List<ListLine<out ListItem>>, isInitialLoad: Boolean) = setLines(lines, !isInitialLoad)


    /**
     * Moves the list item to the new position
     *
     * @param fromAdapterPosition Current adapter position of the list item
     * @param toAdapterPosition   Target adapter position of the list item
     */
    @Synchronized
    override fun move(fromAdapterPosition: Int, toAdapterPosition: Int) {
        // Lines whose positions fall between both ends are rotated one step; lines outside are
        // untouched.
        val min = min(fromAdapterPosition, toAdapterPosition)
        val max = max(fromAdapterPosition, toAdapterPosition)
        val togglingItems = mutableListOf<ListLine<out ListItem>>()
        // Sorted by position so neighbouring items in togglingItems are neighbours in the list.
        for (listLine in lines.sortedWith(PositionComparator<ListLine<out ListItem>>())) {
            val index = listLine.position
            if (index in min..max) {
                togglingItems.add(listLine)
            }
        }

        //fix the toggling positions in the remaining list
        if (fromAdapterPosition > toAdapterPosition) {
            // Swapping upward carries the first item's position to the end, e.g. positions 1,2,3
            // become 2,3,1.
            for (i in 0..togglingItems.size - 2) {
                val newPos = togglingItems[i].position
                val currentItem = togglingItems[i]
                currentItem.position = togglingItems[i + 1].position
                val nextItem = togglingItems[i + 1]
                nextItem.position = newPos
            }
        } else {
            // Swapping downward carries the last item's position to the front.
            for (i in togglingItems.size - 1 downTo 1) {
                val newPos = togglingItems[i].position
                val currentItem = togglingItems[i]
                currentItem.position = togglingItems[i - 1].position
                val nextItem = togglingItems[i - 1]
                nextItem.position = newPos
            }
        }
        notifyChanged()
    }

    @Synchronized
    override fun registerOnListChangeListener(onListChangeListener: ListMetaListener) {
        listChangeListener = onListChangeListener
    }

    override fun setCrossedOff(line: ListLine<out ListItem>, isCrossedOff: Boolean) {
        if (line.isStricken != isCrossedOff) {
            line.isStricken = isCrossedOff
            notifyChanged()
        }
    }

    /**
     * Sorting is not applied to a local list.
     */
    override fun setSort(sortKey: String?, sort: Int) {}

    @Synchronized
    override fun unregisterOnListChangeListener() {
        listChangeListener = null
    }

    @Synchronized
    override fun updateLine(
        shoppable: ListItem,
        listItemId: String?,
        amount: Int
    ) {
        // Zero is ignored, matching mergeLine's rejection of zero quantities.
        if (amount == 0) {
            // ignore
        } else {
            shoppable.toListLine(listItemId).apply { quantity = amount }.let {
                if (mergeLine(it)) notifyChanged()
            }
        }
    }

    @Synchronized
    override fun getItemCount(shoppable: ListItem?) =
        getLine(shoppable)?.quantity ?: 0

    // Can return null or ListLine
    @Synchronized
    override fun getLine(shoppable: ListItem?) =
        if (shoppable == null) {
            null
        } else {
            linesByKey[CacheKey(shoppable.javaClass.name + shoppable.id)]
        }

    companion object {
        /** Merges equal lines into one line, adding up their quantities. */
        @JvmStatic
        fun mergeDuplicates(lines: List<ListLine<out ListItem>>): ArrayList<ListLine<out ListItem>> {
            val merged = ArrayList<ListLine<out ListItem>>()
            for (line in lines) {
                // Uses ListLine equality, and the first matching line accumulates the quantities
                // of later equal ones.
                val existingLine = merged.firstOrNull { it == line }
                if (existingLine != null) {
                    existingLine.quantity = line.quantity + existingLine.quantity
                } else {
                    merged.add(line)
                }
            }
            return merged
        }
    }

}
