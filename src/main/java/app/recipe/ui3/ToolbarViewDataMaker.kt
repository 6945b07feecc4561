package app.recipe.ui3

import com.eldevex.albertheijn.R

import app.campaign2.IsCampaignAssignedUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.dates.formatDateTimeWithYear
import app.dates.formatDayMonth
import listdomain.GetDeliverySlotUseCase
import app.experiment.variation.ExperimentRegistry
import garletro.GarleTro
import shopping.intent3.GarleTroReader
import app.label.text.ResourceString
import app.buttons.GarleTroToolbarViewData
import app.buttons.GarleTroToolbarViewData.Indicator
import app.buttons.GarleTroToolbarViewData.Title as ToolbarTitle
import app.buttons.GarleTroToolbarViewData.Title.Subtitle as ToolbarSubtitle

class ToolbarViewDataMaker(
    private val getCurrentDeliveryTimeSlotUseCase: GetDeliverySlotUseCase,
    private val getGarleTroUseCase: GarleTroReader,
    private val isUserPartOfCampaignUseCase: IsCampaignAssignedUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase
) {
    fun createToolbarViewData(): GarleTroToolbarViewData {
        // Only the variantTwo group of the rebrand experiment gets the alternate title; every
        // other user, assigned or not, gets the control title.
        val titleText = if (isVariationGroupAssignedUseCase(ExperimentRegistry.CookingTabRebrand.variantTwo)) {
            ResourceString(stringResId = R.string.fcookingtab_toolbar_rebrand_variant_two)
        } else {
            ResourceString(stringResId = R.string.fcookingtab_toolbar_rebrand_control)
        }

        // A missing intent counts as ECOM, so any non-null intent other than ECOM is treated as
        // in-route.
        val intent = getGarleTroUseCase.getIntent() ?: GarleTro.ECOM
        val isInroute = intent != GarleTro.ECOM

        val deliveryDate = getCurrentDeliveryTimeSlotUseCase.deliverySlot

        // With no delivery slot chosen, the toolbar shows a home icon and a prompt instead of
        // dates.
        if (deliveryDate == null) {
            // The built view data holds one icon: the home icon, clickable (the down arrow and the red
            // in-route tint of the other version have no place in it).
            val iconData: Indicator = Indicator.OneIcon(R.drawable.ic_shopping_intent_toolbar_home, isClickable = true)

            val subtitle = ToolbarSubtitle(
                color = R.color.neutral_1000,
                text = ResourceString(stringResId = if (isInroute) R.string.inrouteselector2_faalops_intent_ecom
                    else R.string.inrouteselector2_select_date_prompt
                ),
            )

            val title = ToolbarTitle(
                title = titleText,
                leftSubtitle = subtitle,

                )

            return GarleTroToolbarViewData(iconData, title, null, emptyList())
        }

        val campaignAssigned =
            isUserPartOfCampaignUseCase(ExperimentRegistry.GarleTroOrderModeMenu)
        // The second argument is whether the user is in the order-mode menu campaign.
        val indicatorData: Indicator = Indicator.OneIcon(R.drawable.ic_shopping_intent_toolbar_down, campaignAssigned)

        val startDate = formatDayMonth(deliveryDate.day)
        val openTime = formatDateTimeWithYear(deliveryDate.start)
        val closedTime = formatDateTimeWithYear(deliveryDate.end)
        val subtitleText = ResourceString(
            R.string.inrouteselector2_faalops_intent_inroute,
            arrayListOf(startDate, openTime, closedTime)
        )

        val subtitle = ToolbarSubtitle(
            color = R.color.neutral_1000,
            text = subtitleText
        )


        val fcookingTabToolbarTitle = ToolbarTitle(
            title = titleText,
            leftSubtitle = subtitle
        )

        return GarleTroToolbarViewData(indicatorData, fcookingTabToolbarTitle, null, emptyList())
    }
}
