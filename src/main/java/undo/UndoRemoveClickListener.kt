package undo

import android.view.View
import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.velvetia.list.VelvetiaListView

/** The removed-item snackbar's undo: the item goes back on the list. [kind] is the case of the decompiled listener. */
class UndoRemoveClickListener(private val view: VelvetiaListView, private val item: Item, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        view.presenter.onUndoRemove(item)
    }
}
