/*
 * Returns a new list in which each CommunicationTopicViewData whose id matches the target's has
 * isInteractionEnabled set to flag; all other items pass through as they are.
 */
package notificationsettings

import notifications.settings.CommunicationListItem
import notifications.settings.CommunicationTopicViewData

class ClearFlagOnMatchingItems(
    val target: CommunicationTopicViewData,
    val flag: Boolean,
) : (List<CommunicationListItem>) -> List<CommunicationListItem> {
    override fun invoke(items: List<CommunicationListItem>) =
        items.map { item ->
            if (item is CommunicationTopicViewData && item.id == target.id) {
                // Matching is by id alone, so several topics sharing that id all change.
                item.copy(
                    isInteractionEnabled = flag,
                )
            } else {
                item
            }
        }
}
