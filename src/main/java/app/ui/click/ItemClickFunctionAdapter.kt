/*
 * Wraps a function as an OnItemClickListener, for use with RecyclerClickAttacher.
 */
package app.ui.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.RecyclerClickAttacher.OnItemClickListener

/**
 * Adapter to convert a function to an [OnItemClickListener].
 */
class ItemClickFunctionAdapter(
    private val callback: (RecyclerView, Int, View) -> Unit
) :  OnItemClickListener {

    /**
     * Passes the arguments through unchanged, adding no throttling or position check.
     */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) {
        callback(recyclerView, position, view)
    }
}
