package app.pushsettings

import notificationsettings.PushNotificationSettingsViewModel
import notifications.settings.CommunicationTopicViewData

internal class TopicToggleClickHandler(
    private val viewModel: PushNotificationSettingsViewModel
) : (CommunicationTopicViewData) -> Unit {
    override fun invoke(topic: CommunicationTopicViewData) {
        // Mandatory topics and topics already waiting on a change are ignored, so a second tap
        // cannot send a clashing update.
        if (!topic.isMandatoryOn && topic.isInteractionEnabled) {
            // The view model disables the toggle before flipping the consent locally, so the switch
            // shows the new value at once but cannot be tapped again mid-update, and sends the change
            // off the main thread in its own scope.
            val isOn = !topic.isSubscribed
            viewModel.onTopicToggleClick(topic, isOn)
        }
    }
}
