/*
 * Builds the cooking tab's toolbar view data from the current shopping intent, the held delivery
 * slot and experiment assignments. It reads these sources on every call, so callers must call it
 * again when the intent or slot changes. Without a slot the toolbar shows a home indicator and a
 * prompt. With a slot it shows a dropdown icon and the slot's day and times.
 */
package app.recipe.ui3

import com.eldevex.albertheijn.R

import app.campaign2.IsCampaignAssignedUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.dates.formatDateTimeWithYear
import app.dates.formatDayMonth
import listdomain.GetDeliverySlotUseCase
import app.experiment.variation.ExperimentRegistry
import garletro.GarleTro as ShoppingIntent
import shopping.intent3.GarleTroReader
import app.label.text.ResourceString
import app.buttons.GarleTroToolbarViewData
import app.buttons.GarleTroToolbarViewData.Indicator
import app.buttons.GarleTroToolbarViewData.Indicator.ToolbarIndicatorData
import app.buttons.GarleTroToolbarViewData.Title as ToolbarTitle
import app.buttons.GarleTroToolbarViewData.Title.Subtitle as ToolbarSubtitle

class ToolbarViewDataMaker(
    private val getCurrentDeliveryTimeSlotUseCase: GetDeliverySlotUseCase,
    private val getGarleTroUseCase: GarleTroReader,
    private val isUserPartOfCampaignUseCase: IsCampaignAssignedUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase
) {
    fun createToolbarViewData(): GarleTroToolbarViewData {
        // The rebrand variant decides only the main title, and both toolbar shapes below use it.
        val titleText = if (isVariationGroupAssignedUseCase.isAssigned(ExperimentRegistry.CookingTabRebrand.variantTwo)) {
            ResourceString(id = R.string.fcookingtab_toolbar_rebrand_variant_two)
        } else {
            ResourceString(id = R.string.fcookingtab_toolbar_rebrand_control)
        }

        // A missing intent counts as ECOM, so isInroute is true only when an intent is set and is
        // not ECOM.
        val intent = getGarleTroUseCase.getIntent() ?: ShoppingIntent.ECOM
        val isInroute = intent != ShoppingIntent.ECOM

        val deliveryDate = getCurrentDeliveryTimeSlotUseCase.getDeliverySlot()

        // With no delivery slot, a non-ECOM intent turns the indicator red and switches the
        // subtitle to the in-route text. Otherwise the subtitle prompts the user to pick a date.
        if (deliveryDate == null) {
            val iconData = ToolbarIndicatorData(
                indicatorIconRes = R.drawable.ic_shopping_intent_toolbar_home,
                dropdownIconRes = R.drawable.ic_shopping_intent_toolbar_down,
                isRed = isInroute,
                isDropdownVisible = true,
            )

            val subtitle = ToolbarSubtitle(
                textColor = R.color.neutral_1000,
                text = ResourceString(
                    id = if (isInroute) R.string.inrouteselector2_faalops_intent_ecom
                    else R.string.inrouteselector2_select_date_prompt
                ),
            )

            val title = ToolbarTitle(
                mainTitle = titleText,
                subtitle = subtitle,

                )

            return GarleTroToolbarViewData(iconData, title, null, emptyList())
        }

        // Here campaign membership, not a variant group, sets the icon's flag.
        val campaignAssigned =
            isUserPartOfCampaignUseCase.isAssigned(ExperimentRegistry.GarleTroOrderModeMenu)
        val indicatorData: Indicator = Indicator.Icon(R.drawable.ic_shopping_intent_toolbar_down, campaignAssigned)

        // The slot's day and its start and end times are the three format arguments.
        val startDate = deliveryDate.day?.formatDayMonth()
        val openTime = deliveryDate.start?.formatDateTimeWithYear()
        val closedTime = deliveryDate.end?.formatDateTimeWithYear()
        // A missing day or time becomes an empty string, so the format string still gets three
        // arguments. For example, a slot with no end gives an empty third argument.
        val subtitleText = ResourceString(
            R.string.inrouteselector2_faalops_intent_inroute,
            listOf(startDate.orEmpty(), openTime.orEmpty(), closedTime.orEmpty())
        )

        val subtitle = ToolbarSubtitle(
            textColor = R.color.neutral_1000,
            text = subtitleText
        )


        val fcookingTabToolbarTitle = ToolbarTitle(
            mainTitle = titleText,
            subtitle = subtitle
        )

        // Both return paths pass null and an empty list for the last two fields.
        return GarleTroToolbarViewData(indicatorData, fcookingTabToolbarTitle, null, emptyList())
    }
}
