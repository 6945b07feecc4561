/*
 * Shows the disclaimer row of the bonus list and turns taps on it into an event plus navigation.
 * On each bind, the holder tags its item view and sets a click listener on the disclaimer view. A
 * click sends DisclaimerClicked to the store's events, then launches a coroutine in GlobalScope
 * that asks the navigator to open the disclaimer with the tapped view's context.
 */
package nl.ah.appie.composed.bonus.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bonusevents.DisclaimerClicked
import bonusitems.BonusDisclaimerItem
import bonusnavigation.BonusNavigator
import bonusstore.BonusStore
import databinding.BonusDisclaimerViewBinding
import dispatchers.AppDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BonusDisclaimerAdapterDelegate(
    val store: BonusStore,
    val navigator: BonusNavigator,
) : AdapterDelegate<BonusDisclaimerItem, DelegateViewHolder<*, *>>(BonusDisclaimerItem::class) {

    /**
     * Identity check: only the same instance counts as the same item, so a newly built disclaimer
     * item is treated as different even with equal content.
     */
    override fun areItemsTheSame(oldItem: BonusDisclaimerItem, newItem: BonusDisclaimerItem) = oldItem === newItem

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder<*, *> = DisclaimerViewHolder(
        BonusDisclaimerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    inner class DisclaimerViewHolder(
        binding: BonusDisclaimerViewBinding,
    ) : DelegateViewHolder.BaseSimpleViewHolder(binding.root) {

        val disclaimerView: View = binding.bonusDisclaimer

        override fun bind() {
            // The tag is set on every bind, so a reused view always carries the same value.
            itemView.tag = "no_divider"

            disclaimerView.setOnClickListener {
                onDisclaimerClicked(it)
            }
        }

        private fun onDisclaimerClicked(view: View) {
            // The event is sent before the coroutine starts, so it goes out whether or not opening
            // the disclaimer succeeds.
            store.events.send(DisclaimerClicked)
            view.context.let { context ->
                GlobalScope.launch(AppDispatchers.launchDispatcher) {
                    navigator.openDisclaimer(context)
                }
            }
        }
    }
}
