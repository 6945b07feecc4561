package app.fenvotia.presentation

import com.eldevex.albertheijn.R

import app.buttons.GarleTroToolbarViewData
import app.buttons.GarleTroToolbarViewData.Indicator.Icon
import app.buttons.GarleTroToolbarViewData.Indicator.ToolbarIndicatorData
import app.buttons.GarleTroToolbarViewData.ToolbarTitle
import app.buttons.GarleTroToolbarViewData.ToolbarTitle.ToolbarSubtitle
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

    /**
     * Builds the shopping intent toolbar. Having no delivery slot selects the intent-only layout;
     * a slot selects the layout that shows the slot.
     */
    fun createOverviewState(): GarleTroToolbarViewData {
        // A missing intent is treated as ECOM, which counts as the global intent.
        val garleTro = getGarleTroUseCase.getIntent() ?: GarleTro.ECOM

        val isGlobalIntent = garleTro == GarleTro.ECOM
        val garleTroTitle = ResourceString(R.string.home_garletro_title)

        val deliverySlot = getCurrentDeliveryTimeSlotUseCase.getDeliverySlot()

        return if (deliverySlot == null) {
            // Highlighted only for non-global intents, so the default ECOM state stays neutral.
            val toolbarIndicator = ToolbarIndicatorData(
                anchorIcon = R.drawable.ic_shopping_intent_firi,
                menuIcon = R.drawable.ic_chevron_down,
                isHighlighted = !isGlobalIntent,
                isEnabled = true
            )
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
            // With a slot, highlighting depends on campaign assignment instead of the intent.
            val shouldHighlight = isUserPartOfCampaignUseCase.isAssigned(ExperimentRegistry.GarleTroOrderModeMenu.instance)
            val toolbarIndicator = Icon(
                resId = R.drawable.ic_chevron_down,
                isHighlighted = shouldHighlight
            )
            // Holds the format arguments in order: day, start, end. Any missing part is passed as
            // null rather than dropped, so positions stay fixed.
            val params = arrayListOf(
                deliverySlot.day?.formatMonthDay(),
                deliverySlot.start?.formatDateTimeWithYear(),
                deliverySlot.end?.formatDateTimeWithYear(),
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
