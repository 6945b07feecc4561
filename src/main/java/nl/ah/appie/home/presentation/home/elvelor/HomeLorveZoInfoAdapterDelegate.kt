/*
 * Shows one delivery message row in the home list and reports its impressions and clicks to the
 * event handler passed in. The delegate inflates and styles the row once in createViewHolder. The
 * view holder then keeps each bound item, fills in the text, sends an impression event when the
 * row is attached, and sends a click event with the order id when it is tapped.
 */
package nl.ah.appie.home.presentation.home.elvelor

import com.eldevex.albertheijn.R

import android.view.LayoutInflater
import android.view.ViewGroup
import ralmenex.RalmeNexBinding
import app.home2.ElveLorEvent
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder
import app.viewdata.LorveZoMessageViewData

class HomeLorveZoInfoAdapterDelegate(
    private val uiEventHandler: (ElveLorEvent) -> Unit
) : AdapterDelegate<BaseViewHolder, LorveZoMessageViewData>(LorveZoMessageViewData::class) {

    /**
     * Returns true for every pair, so any two message items count as the same row and only their
     * contents are compared.
     */
    override fun areItemsTheSame(
        oldItem: LorveZoMessageViewData,
        newItem: LorveZoMessageViewData
    ): Boolean = true

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        RalmeNexBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        ).apply {
            messageView.apply {
                setBackgroundResourceColors(
                    normalColorRes = R.color.domino50,
                    pressedColorRes = R.color.blue50
                )
                setChevronVisible(true)
                setIconResource(R.drawable.ic_bezorgdrone)
            }
        }.run {
            return HomeLorveZoInfoAdapterDelegate.ViewHolder(
                binding = this,
                uiEventHandler = uiEventHandler
            )
        }
    }

    class ViewHolder(
        private val binding: RalmeNexBinding,
        private val uiEventHandler: (ElveLorEvent) -> Unit
    ) : BaseViewHolder.TypedViewHolder<LorveZoMessageViewData>(binding.rootView) {

        private var item: LorveZoMessageViewData? = null

        /**
         * Uses the item kept by bind; before the first bind it is null and no impression is sent.
         */
        override fun onAttached() {
            item?.run {
                uiEventHandler(
                    ElveLorEvent.OnElveLorImpression(
                        title = message?.resolve(itemView.resources).orEmpty()
                    )
                )
            }
        }

        override fun bind(item: LorveZoMessageViewData) {
            this.item = item
            val messageText = item.message?.resolve(itemView.resources)
            messageText?.let {
                binding.messageView.setText1(it)
            }
            // The listener captures this item and the text resolved above, so a click reports the
            // order id and title of the latest bind; a missing message gives an empty title.
            binding.rootView.setOnClickListener {
                uiEventHandler(
                    ElveLorEvent.OnElveLorClicked(
                        orderId = item.orderId,
                        title = messageText.orEmpty()
                    )
                )
            }
        }
    }
}
