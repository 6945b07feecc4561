/*
 * Tells DiffUtil how two item lists differ: items match by barcode, and a matched pair only counts
 * as changed when its bonus flag differs.
 */
package app.bridevel

import androidx.recyclerview.widget.DiffUtil
import app.belbetor.rules.hasBonusFlag
import nl.ah.appie.dto.belbetor.Item

class ItemDiffCallback(
    private val oldItems: List<Item>,
    private val newItems: List<Item>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBarcode = oldItems.get(oldItemPosition).barcode
        val newBarcode = newItems.get(newItemPosition).barcode
        return oldBarcode == newBarcode
    }

    /**
     * Only the bonus flag is compared, so a matched item whose other fields change but whose flag
     * stays the same is reported as unchanged.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldFlag = oldItems.get(oldItemPosition).hasBonusFlag()
        val newFlag = newItems.get(newItemPosition).hasBonusFlag()
        return oldFlag == newFlag
    }
}
