/*
 * Routes taps on a RecyclerView's rows to one listener: attach gives each row a click listener as
 * it joins the window and removes it as it leaves. Each tap reads the row's adapter position at
 * that moment.
 */
package itemclick

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Hands a tap on a list's row to a listener with the row's position. */
class ItemClickSupport {

    fun interface OnItemClickListener {
        fun onItemClick(recyclerView: RecyclerView, position: Int, v: View)
    }

    fun attach(recyclerView: RecyclerView, listener: OnItemClickListener) {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener { row ->
                    val position = recyclerView.getChildAdapterPosition(row)
                    // NO_POSITION means the row has no adapter position when tapped, so the tap
                    // reaches no listener.
                    if (position != RecyclerView.NO_POSITION) listener.onItemClick(recyclerView, position, row)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                view.setOnClickListener(null)
            }
        })
    }
}
