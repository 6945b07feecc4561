/*
 * Renders pickup-point rows in a RecyclerView list. The delegate diffs PupItem entries by pup and
 * selection, and creates PupViewHolder rows that show the address, a checkmark and the info text.
 * Info expansion lives in one SparseBooleanArray shared by all holders, so it survives view
 * recycling and bind restores it. One button passes the pup to onPupSelected; the other toggles
 * expansion with an animation, rebinds the row and reports openings to the EventBus.
 */
package nl.ah.appie.checkin.pupselection

import android.util.SparseBooleanArray
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.datepicker.f_2
import com.eldevex.albertheijn.R
import cr.EventBus
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gr.PupItemBinding
import n70.PupLocation
import ne0.FeatureFlagRepository
import pr.PupItem
import uk0.AnimatedTransition

class PupLocationAdapterDelegate(
    private val eventBus: EventBus,
    private val featureFlagRepository: FeatureFlagRepository
) : AdapterDelegate<PupItem>(PupItem::class) {

    /**
     * Keyed by the pup id converted with toInt; a key that was never written reads as false, so
     * every row starts collapsed.
     */
    private val expandedStates = SparseBooleanArray()
    /**
     * Set by the owner before rows are clicked; while it is null, the open-info button does
     * nothing.
     */
    var onPupSelected: ((PupLocation) -> Unit)? = null

    /**
     * Identity compares only the pup; content also compares selected, so a change in selected
     * alone rebinds the row.
     */
    override fun areItemsTheSame(oldItem: PupItem, newItem: PupItem): Boolean {
        return oldItem.pup == newItem.pup
    }

    override fun areContentsTheSame(oldItem: PupItem, newItem: PupItem): Boolean {
        return oldItem.pup == newItem.pup && oldItem.selected == newItem.selected
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        PupViewHolder(PupItemBinding.bind(f_2.c(parent, R.layout.pup_item, parent, false)))

    inner class PupViewHolder(private val binding: PupItemBinding) :
        DelegateViewHolder.BaseBoundViewHolder<PupItem>(binding.root) {

        override fun bind(item: PupItem) {
            val pup = item.pup
            with(binding) {
                pup.address.let { address ->
                    pupCity.text = address.city
                    val formattedAddress = address.formattedAddress()
                    pupAddress.text = formattedAddress
                    pupCity.contentDescription = buildString {
                        append(address.city)
                        append(", ")
                        append(formattedAddress)
                    }
                }
                checkmarkChecked.isVisible = item.selected

                pupInfo.text = pup.info

                val index = pup.id.toInt()
                pupInfo.isVisible = expandedStates[index]

                pupOpenInfo.isVisible = true
                pupOpenInfoNoFeatureFlag.isVisible = false

                pupOpenInfo.setOnClickListener { onPupSelected?.invoke(pup) }
                pupOpenInfoNoFeatureFlag.setOnClickListener { toggleExpanded(index, item) }
            }
        }

        private fun toggleExpanded(index: Int, item: PupItem) {
            val isExpanded = expandedStates[index]
            expandedStates.put(index, !isExpanded)

            // The transition must begin before the visibility and rotation changes below, so that
            // the fade, the bounds change and AnimatedTransition capture both states and run for
            // 300 ms.
            TransitionManager.beginDelayedTransition(
                binding.root,
                TransitionSet().apply {
                    addTransition(Fade())
                    addTransition(ChangeBounds())
                    addTransition(AnimatedTransition())
                    setDuration(300L)
                }
            )
            binding.pupInfo.isVisible = !isExpanded
            binding.pupInfoChevron.rotation = if (isExpanded) 0f else 180f

            (binding.root.parent as RecyclerView).adapter?.notifyItemRangeChanged(
                bindingAdapterPosition,
                1,
                Unit
            )

            // Tracking tests the old value, so only an opening is reported, never a closing.
            if (!isExpanded) {
                eventBus.trackPupInfoOpened(item.pup)
            }
        }
    }
}
