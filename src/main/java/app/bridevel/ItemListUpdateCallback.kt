/*
 * Receives DiffUtil's update events and, for each changed position, appends a bonus-achieved or
 * bonus-missed update to the shared wrappers list; inserts, removes and moves are ignored.
 */
package app.bridevel

import app.belbetor.rules.hasBonusFlag
import nl.ah.appie.dto.belbetor.Item
import androidx.recyclerview.widget.ListUpdateCallback

class ItemListUpdateCallback(
    private val wrappers: ArrayList<BasketUpdate>,
    private val items: List<Item>
) : ListUpdateCallback {

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        // Position 2 with count 3 covers indices 2, 3 and 4 of items.
        val range = position until position + count
        range.forEach { index ->
            val item = items.get(index)
            val update = when {
                item.hasBonusFlag() -> BasketUpdate.BonusAchieved(item)
                else -> BasketUpdate.BonusMissed(item)
            }
            wrappers.add(update)
        }
    }

    override fun onInserted(position: Int, count: Int) {
    }

    override fun onRemoved(position: Int, count: Int) {
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
    }
}
