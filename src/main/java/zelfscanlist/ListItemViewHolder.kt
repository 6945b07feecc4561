package zelfscanlist

import fl0.DelegateViewHolder
import nl.ah.appie.dto.velvetia.Item

/** The holder of one row of the handscanner's list; a tap on the row goes to [listener]. */
class ListItemViewHolder(val binder: ListItemView, private val listener: ListItemListener) :
    DelegateViewHolder.BaseBoundViewHolder<Any>(binder) {

    lateinit var item: ListItemModel
        private set

    init {
        binder.setOnClickListener { listener.onItemClicked(item.item) }
    }

    override fun bind(item: Any) {
        this.item = ListItemModel(item as Item)
    }
}
