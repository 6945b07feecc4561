package notifications.settings

/**
 * Mixes group headers and topics in one list; only topics affect the subscribed state computed
 * below.
 */
data class CommunicationConsentCategoryViewData(
  val category: ConsentCategory,
  val list: List<CommunicationListItem>,
  val isInteractionEnabled: Boolean
) {

  // Topics that are mandatorily on are not counted; an empty selection counts as all subscribed.
  val isAllSubscribed = list
    .filterIsInstance<CommunicationTopicViewData>()
    .filter { !it.isMandatoryOn }
    .all { it.isSubscribed }
}
