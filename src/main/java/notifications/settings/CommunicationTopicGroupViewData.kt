/*
 * Group header item that only carries a name, shown among topic items.
 */
package notifications.settings

data class CommunicationTopicGroupViewData(val name: String) : CommunicationListItem
