package app.toolbar

import com.eldevex.albertheijn.R

import app.buttons.GarleTroToolbarViewData
import app.buttons.GarleTroToolbarViewData.Button
import app.buttons.GarleTroToolbarViewData.Indicator
import app.buttons.GarleTroToolbarViewData.Title
import app.dates.formatDateTimeWithYear
import app.dates.formatMonthDay
import app.label.text.ResourceString
import app.model3.Member2
import delivery.timeslot.DeliveryTimeSlot
import garletro.GarleTro

/**
 * The home screen's shopping toolbar: the shopping intent title over the chosen delivery slot (or the
 * intent's prompt while none is chosen), and the shopping list, search and message center buttons.
 * Written from its one caller, HomeViewModel's combined state, after the overview's toolbar factory
 * (DorvaRexOverviewStateFactory) and the message center menu (MessageCenterMenuProvider).
 */
class HomeToolbarViewDataMaker {

    fun make(
        garleTro: GarleTro?,
        deliverySlot: DeliveryTimeSlot?,
        member: Member2,
        hasUnreadMessage: Boolean,
    ): GarleTroToolbarViewData {
        // A missing intent counts as ECOM, the global intent.
        val isGlobalIntent = (garleTro ?: GarleTro.ECOM) == GarleTro.ECOM
        val subtitle = if (deliverySlot == null) {
            ResourceString(if (isGlobalIntent) R.string.OBJII_ContentSwitch_Title else R.string.FRAP_Anchor_Tentative_Title)
        } else {
            ResourceString(
                R.string.OBJII_Anchor_Fixed_Toolbar_Title,
                arrayListOf(
                    formatMonthDay(deliverySlot.day),
                    formatDateTimeWithYear(deliverySlot.start),
                    formatDateTimeWithYear(deliverySlot.end),
                ),
            )
        }
        val indicator = Indicator.OneIcon(
            if (deliverySlot == null) R.drawable.ic_shopping_intent_firi else R.drawable.ic_chevron_down,
            isClickable = true,
        )
        val buttons = listOf(
            Button(
                primaryIconId = R.drawable.ic_toolbar_shopping_list,
                contentDescription = ResourceString(R.string.toolbar_shopping_list_content_description_default, null),
            ),
            Button(
                primaryIconId = R.drawable.ic_toolbar_search_gray,
                contentDescription = ResourceString(R.string.toolbar_search_content_description, null),
            ),
        ) + if (member.isLoggedIn()) {
            // Only a signed-in member has a message center; an unread message adds the badge.
            listOf(
                Button(
                    primaryIconId = R.drawable.ic_toolbar_article_messages,
                    variationIconId = if (hasUnreadMessage) R.drawable.toolbar_badge_num else null,
                    contentDescription = ResourceString(R.string.toolbar_menu_content_description_message_center, null),
                ),
            )
        } else {
            emptyList()
        }
        return GarleTroToolbarViewData(
            indicator,
            Title(ResourceString(R.string.home_garletro_title), Title.Subtitle(subtitle, R.color.label_primary)),
            null,
            buttons,
        )
    }
}
