/*
 * Routes one single-argument callback to one of three behaviors chosen by kind, each casting
 * target and arg to the types that case expects. Kind 0 turns a ValidationOrderLineModel into
 * basket card view data adjusted for how much is available. Kind 1 shows the LannoNia dialog for a
 * Prompt, and any other kind builds a PriceView for an Item2.LabeledItem. Pairing a kind with a
 * target or arg of another type throws ClassCastException.
 */
package torteto

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.lannonia.LannoNiaDialogFragment
import app.checkout.model.ValidationOrderLineModel
import app.label.text.ResourceString
import app.model.basket.ChevronIconViewData
import app.model.basket.ProductButton
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.framework.ui.price.price.PriceView
import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment
import app.quantity2.PlusMinViewData
import receipt.Item2
import style.ColorStyle
import textunit.TextUnitFactory
import textunit.TextUnitValue

class AtpLambdaDispatcher(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {

	override fun invoke(arg: Any?): Any? {
		when (kind) {
			0 -> {
				val d = arg as ValidationOrderLineModel
				val viewData = (target as CheckoutAtpFragment).atpProductCardViewDataMapper.basketCardMapper.map(d.product, "bevestigen unavailable", false)
				val viewDataChevron = viewData.actionComponentViewData as? ProductButton.PlusMinButton
				val chevronButton = ProductButton.ChevronIconButton(ChevronIconViewData(ColorStyle.Ah, ResourceString(2131953871, null)))
				// The min/max label is set only when more was ordered than is available, e.g.
				// count 5 and available 3 give a label with arguments [5, 3], while count 3 and
				// available 3 give none.
				val minMaxLabelViewData = if (d.count > d.available) ResourceString(2131953465, listOf(d.count, d.available)) else null
				// With available 0 the unit size, availability and bonus labels are dropped, the
				// card is marked unavailable and the chevron button replaces the plus/minus
				// control. Otherwise the plus/minus control is rebuilt with available passed in,
				// or is null when the mapped card had no plus/minus button.
				return viewData
					.copy(
						unitSizeViewData = if (d.available != 0) viewData.unitSizeViewData else null,
						minMaxLabelViewData = minMaxLabelViewData,
						availabilityLabelViewData = if (d.available != 0) viewData.availabilityLabelViewData else null,
						bonusPeriodLabelViewData = if (d.available != 0) viewData.bonusPeriodLabelViewData else null,
						actionComponentViewData = if (d.available != 0) viewDataChevron?.let { ProductButton.PlusMinButton(PlusMinViewData.Factory.copyWithDefaults(it.plusMinComponentViewData, d.available, false, false, false, 110)) } else chevronButton,
						isUnavailable = d.available == 0,
					)
			}
			1 -> {
				val fragmentManager = arg as FragmentManager
				// Only show the dialog when it is not already on screen
				if (fragmentManager.findFragmentByTag("LannoNiaDialogFragment") as? LannoNiaDialogFragment == null) {
					val prompt = target as Prompt
					// The bottle and crate codes are the first answer responses containing "BOT"
					// and "CRATE"; a missing match gives an empty string, not null.
					val productCode = prompt.answers.firstOrNull { it.response.contains("BOT") }?.response ?: ""
					val crateCode = prompt.answers.firstOrNull { it.response.contains("CRATE") }?.response ?: ""
					val productName = prompt.args?.itemdesc

					LannoNiaDialogFragment()
						.apply {
							val bundle = Bundle()
							bundle.putString("itemDesc", productName)
							bundle.putString("bottleCode", productCode)
							bundle.putString("crateCode", crateCode)
							arguments = bundle
						}.show(fragmentManager, "LannoNiaDialogFragment")
				}
				// Showing the dialog is a side effect, so this branch returns Unit whether or not
				// a dialog was shown.
				return Unit
			}
			else -> {
				val context = arg as Context
				return PriceView(context, null, 6, 0)
					.apply {
						setTextSize(TextUnitValue.of(TextUnitFactory.sp(30)))
						val labeledItem = target as Item2.LabeledItem
						setContentDescription(labeledItem.contentDescription.resolve(context.resources))
						setPrice(labeledItem.price)
					}
			}
		}
	}
}
