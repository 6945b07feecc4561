package messagecenter.menu

import com.eldevex.albertheijn.R

import app.buttons.GarleTroToolbarViewData.ToolbarButton
import app.campaign2.IsCampaignAssignedUseCase
import app.label.text.ResourceString
import app.member.holder.GetMemberUseCase
import app.messagecenter.usecase.MessageBadgeType
import app.messagecenter.usecase.MessageCenterDependencies
import app.region.FeatureFlag
import app.region.FeatureRegionMap
import listdomain.GetDeliverySlotUseCase
import shopping.intent3.GarleTroReader

class MessageCenterMenuProvider internal constructor(
    private val getCurrentDeliveryTimeSlotUseCase: GetDeliverySlotUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val getMessageBadgeTypeUseCase: MessageCenterDependencies,
    private val getGarleTroUseCase: GarleTroReader,
    private val isUserPartOfCampaignUseCase: IsCampaignAssignedUseCase,
    private val regionFeatureRepository: FeatureRegionMap,
) {

    /**
     * The returned order is always shopping list, search, message center; only the message center
     * button changes with member and badge state.
     */
    fun buildMenuItems(): List<ToolbarButton> {
        val shoppingList = ToolbarButton(
            primaryIconId = R.drawable.ic_toolbar_shopping_list,
            contentDescription = ResourceString(R.string.toolbar_shopping_list_content_description_default, null)
        )
        val searchBar = ToolbarButton(
            primaryIconId = R.drawable.ic_toolbar_search_gray,
            contentDescription = ResourceString(R.string.toolbar_search_content_description, null)
        )
        // Premium icons need both the region flag and a premium member; with the flag off, premium
        // members get the regular icons.
        val isPremium =
            regionFeatureRepository.isFeatureEnabled(FeatureFlag.AH_PREMIUM_PROMOTION) &&
                    this@MessageCenterMenuProvider.getMemberUseCase.getMemberState().isPremium()
        // Reads the badge flow's current value once, so buttons already built keep their badge
        // until this method is called again.
        val showNotification =
            getMessageBadgeTypeUseCase.messageCenterRepository.badgeState().badgeFlow.value
        // A red badge needs the message center to be enabled as well as the badge state set; when
        // it is disabled the result is always NO_BADGE.
        val messageBadgeType =
            if (getMessageBadgeTypeUseCase.isMessageCenterUseCase.isUseCaseEnabled() && showNotification) {
                MessageBadgeType.RED_BADGE
            } else MessageBadgeType.NO_BADGE

        val messageCenterIconId = when {
            isPremium -> when (messageBadgeType) {
                MessageBadgeType.NO_BADGE -> R.drawable.premium_notifaction_default
                MessageBadgeType.RED_BADGE -> R.drawable.ic_premium_notifaction_new
            }
            else -> when (messageBadgeType) {
                MessageBadgeType.NO_BADGE -> R.drawable.ic_toolbar_article_messages
                MessageBadgeType.RED_BADGE -> R.drawable.ic_toolbar_article_messages_new
            }
        }

        // Premium icons always carry a variation icon, even without a badge; the regular icon has
        // one only with a red badge.
        val messageCenter = ToolbarButton(
            primaryIconId = messageCenterIconId,
            variationIconId = when {
                isPremium -> when (messageBadgeType) {
                    MessageBadgeType.NO_BADGE -> R.drawable.premium_toolbar_badge_dot
                    MessageBadgeType.RED_BADGE -> R.drawable.premium_toolbar_badge_num
                }
                else -> when (messageBadgeType) {
                    MessageBadgeType.NO_BADGE -> null
                    MessageBadgeType.RED_BADGE -> R.drawable.toolbar_badge_num
                }
            },
            contentDescription = ResourceString(R.string.toolbar_menu_content_description_message_center, null),
            // Only set for the regular icon without a badge
            isDefaultIcon = messageCenterIconId == R.drawable.ic_toolbar_article_messages,
        )

        return listOf(shoppingList, searchBar, messageCenter)
    }
}
