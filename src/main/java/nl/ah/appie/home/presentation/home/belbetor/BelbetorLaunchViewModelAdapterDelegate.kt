/*
 * Supplies list rows for BelbetorLaunchViewData, each showing a styled message view whose title
 * reads either continue or start, depending on whether a session has begun. The delegate builds
 * and styles each row once. Its view holder rebinds the title, keeps it as buttonLabel, and
 * reports an impression event with that label to the shared handler when attached.
 */
package nl.ah.appie.home.presentation.home.belbetor

import com.eldevex.albertheijn.R

import app.ui.listitems.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.home2.BelbeTorPromptEvent
import ralmenex.RalmeNexBinding
import app.compose.recycler.BaseViewHolder
import bridevel.BelbetorClickListener
import app.viewdata.BelbetorLaunchViewData

class BelbetorLaunchViewModelAdapterDelegate(private val uiEventHandler: (uiEvent: BelbeTorPromptEvent) -> Unit) :
        AdapterDelegate<BaseViewHolder, BelbetorLaunchViewData>(BelbetorLaunchViewData::class) {

    /**
     * Any two items count as the same item, so a change in sessionStarted is treated as a content
     * change and the row is rebound in place.
     */
    override fun areItemsTheSame(oldItem: BelbetorLaunchViewData, newItem: BelbetorLaunchViewData): Boolean = true

    override fun areContentsTheSame(oldItem: BelbetorLaunchViewData, newItem: BelbetorLaunchViewData): Boolean =
            oldItem.sessionStarted == newItem.sessionStarted

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val binding = RalmeNexBinding.inflate(LayoutInflater.from(parent.context), parent)

        with(binding.messageView) {
            // Styling is done once per created holder, since bind only changes the title and the
            // click listener.
            setBackgroundResourceColors(R.color.special_self_scan_background, R.color.special_self_scan_pressed)
            setChevronVisible(true)
            setIconResource(R.drawable.ic_qrcode)
        }
        return BelbetorLaunchViewHolder(parent.context, binding, uiEventHandler)
    }

    class BelbetorLaunchViewHolder(
            private val context: Context,
            private val binding: RalmeNexBinding,
            internal val uiEventHandler: (uiEvent: BelbeTorPromptEvent) -> Unit) : BaseViewHolder.TypedViewHolder<BelbetorLaunchViewData>(binding.root) {

        internal var buttonLabel: String = ""
            private set

        /**
         * Sends the label from the latest bind; if the row is attached before any bind, it sends
         * the empty string.
         */
        override fun onAttached() {
            BelbeTorPromptEvent.OnBelbeTorPromptImpression(buttonLabel).let(uiEventHandler::invoke)
        }

        override fun bind(item: BelbetorLaunchViewData) {
            buttonLabel = (if (item.sessionStarted) R.string.action_hub_self_scan_session_continue_title else R.string.action_hub_self_scan_session_start_title)
                    .let(context::getString)

            // A new listener holding this holder is set on each bind.
            binding.root.setOnClickListener(BelbetorClickListener(this))
            binding.messageView.setText1(if (item.sessionStarted) R.string.action_hub_self_scan_session_continue_title else R.string.action_hub_self_scan_session_start_title)
        }
    }
}
