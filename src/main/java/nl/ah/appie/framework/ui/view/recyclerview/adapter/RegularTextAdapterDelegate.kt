package nl.ah.appie.framework.ui.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import listitems.ActionComponentViewData
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import app.ui.listitems.RegularTextItem
import app.ui.listitems.RegularTextViewHolder
import q2.T_2

class RegularTextAdapterDelegate : AdapterDelegate<BaseViewHolder, RegularTextItem>(RegularTextItem::class) {
    override fun createViewHolder(parent: ViewGroup) =
        LayoutInflater.from(parent.context).inflate(2131558806, parent, false).let { view ->
            view.tag = "no_divider"
            RegularTextViewHolder(view).apply {
                // Applied to the view once at creation rather than on each bind.
                T_2.s(view, ActionComponentViewData())
            }
        }
}
