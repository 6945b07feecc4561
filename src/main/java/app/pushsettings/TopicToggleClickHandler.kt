package app.pushsettings

import notificationsettings.PushNotificationSettingsViewModel
import notifications.settings.CommunicationTopicViewData
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers

internal class TopicToggleClickHandler(
    private val viewModel: PushNotificationSettingsViewModel
) : (CommunicationTopicViewData) -> Unit {
    override fun invoke(topic: CommunicationTopicViewData) {
        // Mandatory topics and topics already waiting on a change are ignored, so a second tap
        // cannot send a clashing update.
        if (!topic.isMandatoryOn && topic.isInteractionEnabled) {
            // The toggle is disabled before the consent is flipped locally, so the switch shows
            // the new value at once but cannot be tapped again mid-update.
            viewModel.updateTopicsEnabled(topic, enabled = false)
            val isOn = !topic.isSubscribed
            viewModel.updateTopicConsent(topic, isOn, shouldPropagate = false)
            // The events flow runs off the main thread in the view model's scope, so it stops when
            // the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                viewModel.settingsEventsFlow(isOn, viewModel, topic)
            }
        }
    }
}
