package app.ui.click

import com.eldevex.albertheijn.R

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * Attaches and removes item click listeners on a RecyclerView.
 * Click listeners are set on child views as they are attached to the RecyclerView
 * and cleared as they are detached.
 */
class RecyclerClickAttacher(
    private val listener: OnItemClickListener?
) {

    /**
     * Interface definition for a callback to be invoked when an item in a
     * RecyclerView has been clicked.
     *
     */
    interface OnItemClickListener {

        /**
         * Called when an item has been clicked.
         *
         * @param recyclerView The RecyclerView containing the view that has been clicked.
         * @param position     The position of the clicked item.
         * @param view         The view in the list that has been clicked.
         */
        fun onItemClick(
            recyclerView: RecyclerView,
            position: Int,
            view: View
        )
    }

    /**
     * Attaches a click listener to the RecyclerView, derived from the OnItemClickListener.
     *
     * @param recyclerView The RecyclerView to attach the click listener to.
     */
    fun attachItemClickListener(recyclerView: RecyclerView, listener: OnItemClickListener) {
        // The tag acts as the per-RecyclerView marker, so a second attach is ignored rather than
        // stacking listeners.
        if ((recyclerView.getTag(R.id.item_click_listener_attachment) as ClickListenerAttachment?) != null) {
            return // Listener is already attached
        }
        // The constructor listener is notified before the listener passed here, and either may
        // serve as the only consumer.
        val clickListener = ItemClickTrigger(recyclerView, CompositeClickListener(listener, this.listener))
        val clickListenerAttachment = ClickListenerAttachment(clickListener)

        // Add the ClickListenerAttachment to the RecyclerView, as RecyclerView lifecycle manages : start - attachment ; end - detachment
        recyclerView.addOnChildAttachStateChangeListener(clickListenerAttachment)

        // The tag must be set so clearItemClickListener can later find and remove this attachment.
        recyclerView.setTag(R.id.item_click_listener_attachment, clickListenerAttachment)
        // Recyclerview might have been already existing when listener is attached, thus no attach is called : let's call it manually
        // Already attached children will not fire attach, and already attached RecyclerView will not reattach
        for (child in recyclerView.children) {
            // Children already attached never fire the attach callback, so they are wired by hand
            // here.
            clickListenerAttachment.onChildViewAttachedToWindow(child)
        }
    }

    /** Attaches [onClick] as the list's item click listener (its list, position and view). */
    fun attachWithClick(recyclerView: RecyclerView, onClick: (RecyclerView, Int, View) -> Unit) {
        attachItemClickListener(recyclerView, object : OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) = onClick(recyclerView, position, view)
        })
    }

    /** Removes the list's item click listener. */
    fun detach(recyclerView: RecyclerView) = clearItemClickListener(recyclerView)

    companion object {


        /**
         * Removes a click listener from the RecyclerView.
         *
         * @param recyclerView The RecyclerView from which to remove the click listener.
         */
        fun clearItemClickListener(recyclerView: RecyclerView) {
            // Does nothing when no attachment was stored on this RecyclerView.
            var clickListenerAttachment = recyclerView.getTag(R.id.item_click_listener_attachment) as ClickListenerAttachment?
            clickListenerAttachment?.let {
                // Visible children get no detach callback from this removal, so their click
                // listeners are cleared by hand.
                for (child in recyclerView.children) {
                    it.onChildViewDetachedFromWindow(child)
                }
                recyclerView.removeOnChildAttachStateChangeListener(it)
                // Clearing the tag lets a later attachItemClickListener call install a fresh
                // attachment.
                recyclerView.setTag(R.id.item_click_listener_attachment, null)
            }
        }
    }

    /**
     * An OnItemClickListener that notifies the secondary listener, if any,
     * and then the external listener.
     */
    private class CompositeClickListener(
        private val externalListener: OnItemClickListener,
        private val secondaryListener: OnItemClickListener?
    ) : OnItemClickListener {

        /**
         * The secondary listener runs first; a throw from it skips the external listener.
         */
        override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) {
            secondaryListener?.onItemClick(recyclerView, position, view)
            externalListener.onItemClick(recyclerView, position, view)
        }
    }

    /**
     * A throttled OnClickListener that triggers item click callbacks on a RecyclerView.
     * This class is designed to be attached to a RecyclerView item view. When the
     * item is clicked and it has a position, it notifies the provided listener.
     *
     * @param recyclerView      The RecyclerView containing the item.
     * @param itemClickListener The listener to be notified of the click event.
     */
    private class ItemClickTrigger(
        private val recyclerView: RecyclerView,
        private val itemClickListener: OnItemClickListener
    ) : ThrottledClickListener() {

        override fun onThrottledClick(view: View) {
            // Position is read at click time, not bind time, so it follows items that moved since
            // binding.
            val position = recyclerView.getChildViewHolder(view).bindingAdapterPosition
            // A view without a position yields NO_POSITION, and that click is dropped.
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(recyclerView, position, view)
            }
        }
    }

    /**
     * Sets the click listener on child views when they are attached to the RecyclerView
     * and clears it when they are detached.
     */
    private class ClickListenerAttachment(
        onItemClickListener: ItemClickTrigger
    ) : RecyclerView.OnChildAttachStateChangeListener {

        /**
         * One shared trigger serves every child, so the throttle window covers all items of the
         * list together.
         */
        private val clickListener = onItemClickListener

        override fun onChildViewDetachedFromWindow(view: View) {
            // Recycled views lose the listener on detach so they carry none while unattached.
            view.setOnClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener(clickListener)
        }
    }
}
