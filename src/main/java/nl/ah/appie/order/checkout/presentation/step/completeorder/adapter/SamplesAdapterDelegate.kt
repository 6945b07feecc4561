/*
 * Supplies the checkout list with its sample rows: it accepts only SampleItem entries, diffs them
 * by product and by accept choice, and renders each through a private view holder. The card layout
 * passes checkbox toggles to onSampleToggled, and the view holder stores the checkbox state and
 * label text as extras on the mapped card state.
 */
package nl.ah.appie.order.checkout.presentation.step.completeorder.adapter

import android.view.View

import cards.CardItem
import cards.CardState
import cards.CardViewHolder

import cardconfig.CheckoutCardActions

import checkbox.CheckboxState

import checkoutitem.SampleItem

import com.eldevex.albertheijn.R

import nl.ah.appie.composed.productcard.CardAdapterDelegate

internal class SamplesAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    onSampleToggled: (Boolean, Any) -> Unit
) : CardAdapterDelegate<CheckoutCardActions>(
    layoutCreator = { CheckoutCardActions(onCheckboxToggled = onSampleToggled, configurator = configurator) },
    viewHolderCreator = ::SamplesViewHolder,
    configurator = configurator
) {

    override fun isForViewType(item: Any): Boolean = item is SampleItem

    // Two rows are the same item when their products match by isSameProduct. The casts assume
    // isForViewType has already routed only SampleItem rows here, so any other type would throw
    // ClassCastException.
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldSample = oldItem as SampleItem
        val newSample = newItem as SampleItem

        return oldSample.sample.product.isSameProduct(newSample.sample.product)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldSample = oldItem as SampleItem
        val newSample = newItem as SampleItem

        // Contents match only for the same product with an unchanged isToBeAccepted flag, so
        // toggling a sample's checkbox makes the list rebind that row.
        return areItemsTheSame(oldSample, newSample) &&
            oldSample.isToBeAccepted == newSample.isToBeAccepted
    }

    private class SamplesViewHolder(
        itemView: View,
        cardLayout: CardItem,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(itemView, cardLayout, configurator) {
        /**
         * Sample cards can never be swiped away; the checkbox is the only way to change a sample's
         * state.
         */
        override val canSwipeToDismiss = false

        override fun createCardState(item: Any, position: Int): CardState {
            val sampleItem = item as SampleItem
            val extraData = sampleItem.sample
            val isToBeAccepted = sampleItem.isToBeAccepted

            val sample = extraData.product
            val shouldClaim = isToBeAccepted
            // The second argument is the inverse of isToBeAccepted, and the description follows
            // the flag: with isToBeAccepted true, it passes false and
            // accept_sample_content_description.
            val checkboxState = CheckboxState(extraData.id, !shouldClaim,
                if (shouldClaim) R.string.accept_sample_content_description else R.string.reject_sample_content_description, sampleItem)

            // Premium samples get the premium label title and all other samples get the plain
            // sample title.
            val orangeLabelText = itemView.context.getString(
                if (sampleItem.sample.isPremium) R.string.premium_orange_button_title else R.string.sample_orange_button_title
            )

            // Extras go onto the mapped state before the copy, and the returned copy always hides
            // the quantity stepper.
            val cardState = cardStateMapper.map(sample, position)
            cardState.putExtra("checkboxExtra", checkboxState)
            cardState.putExtra("orange_label_extra", orangeLabelText)
            return cardState.copy(showQuantityStepper = false)
        }
    }
}
