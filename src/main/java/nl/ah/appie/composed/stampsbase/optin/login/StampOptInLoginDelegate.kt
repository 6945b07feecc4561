/*
 * Supplies the recycler row for the login opt-in item. The delegate is keyed to
 * OptInItems.LoginItem, and onCreateViewHolder inflates the login layout as a StampOptInLoginView.
 * The holder's bind casts each item and passes it, with the delegate's click listener, to that
 * view.
 */
package nl.ah.appie.composed.stampsbase.optin.login

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import nl.ah.appie.composed.stampsbase.optin.views.StampOptInLoginView
import stampoptin.OptInClickListener
import stampoptin.OptInItems

class StampOptInLoginDelegate(
    val clickListener: OptInClickListener,
) : AdapterDelegate<Any>(OptInItems.LoginItem::class) {

    class LoginViewHolder(
        val view: StampOptInLoginView,
        val clickListener: OptInClickListener,
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(view) {

        override fun bind(item: Any) {
            // Throws ClassCastException for anything but a LoginItem.
            val loginItem = item as OptInItems.LoginItem
            view.bindTo(loginItem, clickListener)
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as OptInItems.LoginItem
        newItem as OptInItems.LoginItem
        // The casts only check the type of both items; for any pair of login items the result is
        // false.
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.stamp_detail_item_log_in,
                parent,
                false,
            ) as StampOptInLoginView
        view.tag = "no_divider"
        return LoginViewHolder(view, clickListener)
    }
}
