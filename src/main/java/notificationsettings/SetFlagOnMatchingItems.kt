/*
 * Returns a new list in which each CommunicationTopicViewData whose id matches the target's has
 * isSubscribed set to flag; all other items are left unchanged.
 */
package notificationsettings

import notifications.settings.CommunicationListItem
import notifications.settings.CommunicationTopicViewData

class SetFlagOnMatchingItems(
    val target: CommunicationTopicViewData,
    val flag: Boolean,
) : (List<CommunicationListItem>) -> List<CommunicationListItem> {
    override fun invoke(items: List<CommunicationListItem>) =
        items.map { item ->
            if (item is CommunicationTopicViewData && item.id == target.id) {
                // For a target with flag true, every topic sharing its id comes back subscribed.
                item.copy(
                    isSubscribed = flag,
                )
            } else {
                item
            }
        }
}
