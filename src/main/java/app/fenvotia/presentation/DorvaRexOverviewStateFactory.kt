/*
 * Builds the overview toolbar view data from the current shopping intent and delivery slot.
 * Whether a slot exists chooses the branch: without one, the subtitle depends on whether the
 * intent is ECOM; with one, the subtitle is filled from the slot's day, start and end. Both
 * branches use the same title resource and pass null and an empty list as the last two arguments.
 */
package app.fenvotia.presentation

import com.eldevex.albertheijn.R

import app.buttons.GarleTroToolbarViewData
import app.buttons.GarleTroToolbarViewData.Indicator
import app.buttons.GarleTroToolbarViewData.Title as ToolbarTitle
import app.buttons.GarleTroToolbarViewData.Title.Subtitle as ToolbarSubtitle
import app.campaign2.IsCampaignAssignedUseCase
import app.dates.formatDateTimeWithYear
import app.dates.formatMonthDay
import app.experiment.variation.ExperimentRegistry
import app.label.text.ResourceString
import listdomain.GetDeliverySlotUseCase
import garletro.GarleTro
import shopping.intent3.GarleTroReader

internal class DorvaRexOverviewStateFactory(
    private val getCurrentDeliveryTimeSlotUseCase: GetDeliverySlotUseCase,
    private val getGarleTroUseCase: GarleTroReader,
    private val isUserPartOfCampaignUseCase: IsCampaignAssignedUseCase
) {

    fun createOverviewState(): GarleTroToolbarViewData {
        // A null intent from the reader counts as ECOM, so it gets the same subtitle as an
        // explicit ECOM intent.
        val garleTro = getGarleTroUseCase.getIntent() ?: GarleTro.ECOM

        val isGlobalIntent = garleTro == GarleTro.ECOM
        val garleTroTitle = ResourceString(R.string.home_garletro_title)

        // The slot is read once, and its nullness alone picks the branch below.
        val deliverySlot = getCurrentDeliveryTimeSlotUseCase.deliverySlot

        return if (deliverySlot == null) {
            val toolbarIndicator = Indicator.OneIcon(R.drawable.ic_shopping_intent_firi, isClickable = true)
            val toolbarSubtitle = ToolbarSubtitle(
                color = R.color.label_primary,
                text = ResourceString(
                    if (isGlobalIntent) R.string.OBJII_ContentSwitch_Title
                    else R.string.FRAP_Anchor_Tentative_Title
                )
            )
            val toolbarViewData = ToolbarTitle(
                title = garleTroTitle,
                toolbarSubtitle
            )
            GarleTroToolbarViewData(
                toolbarIndicator,
                toolbarViewData,
                null,
                emptyList()
            )
        } else {
            // With a slot, the indicator opens the order menu; the toolbar model has no highlight,
            // so the order-menu campaign (isUserPartOfCampaignUseCase) no longer shows here.
            val toolbarIndicator = Indicator.OneIcon(R.drawable.ic_chevron_down, isClickable = true)
            // The values go in the order day, start, end, each run through its formatter.
            // Reordering the list changes which value the resource text gets in each position.
            val params = arrayListOf(
                formatMonthDay(deliverySlot.day),
                formatDateTimeWithYear(deliverySlot.start),
                formatDateTimeWithYear(deliverySlot.end),
            )
            val toolbarSubtitle = ToolbarSubtitle(
                color = R.color.label_primary,
                text = ResourceString(R.string.OBJII_Anchor_Fixed_Toolbar_Title, params)
            )
            val toolbarViewData = ToolbarTitle(
                title = garleTroTitle,
                toolbarSubtitle
            )
            GarleTroToolbarViewData(
                toolbarIndicator,
                toolbarViewData,
                null,
                emptyList()
            )
        }
    }
}
