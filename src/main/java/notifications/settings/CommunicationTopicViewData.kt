/*
 * One topic row; the category's all-subscribed check skips topics that are mandatory-on.
 */
package notifications.settings

data class CommunicationTopicViewData(
  val id: String,
  val name: String,
  val description: String,
  val isSubscribed: Boolean,
  val isInteractionEnabled: Boolean,
  val isMandatoryOn: Boolean,
) : CommunicationListItem
