package app.pushsettings

import notificationsettings.PushNotificationSettingsViewModel
import notifications.settings.CommunicationConsentCategoryViewData
import notifications.settings.CommunicationTopicViewData

internal class CategoryToggleClickHandler(
    private val viewModel: PushNotificationSettingsViewModel
) : (CommunicationConsentCategoryViewData) -> Unit {
    override fun invoke(category: CommunicationConsentCategoryViewData) {
        if (category.isInteractionEnabled) {
            // The category list can hold non-topic items; only topics are toggled.
            val topics = category.list.filterIsInstance<CommunicationTopicViewData>()
            // Disable all non-mandatory topics
            val topicsToUpdate = topics.filter { !it.isMandatoryOn }
            // Turns everything on unless all non-mandatory topics are already subscribed. Example:
            // 3 topics with 2 subscribed gives on; 3 of 3 gives off. With no such topics isOn is
            // false and nothing is updated.
            val isOn = !(topicsToUpdate.isEmpty() || topicsToUpdate.all { it.isSubscribed })
            // The view model disables the category and every affected topic and flips them locally
            // before the single background call, so the whole category changes as one step.
            viewModel.onCategoryToggleClick(category, isOn, topicsToUpdate)
        }
    }
}
