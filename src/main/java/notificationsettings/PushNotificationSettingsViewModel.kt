/*
 * Loads the push notification consent settings into a list state and lets the user switch whole
 * categories or single topics, updating the screen before the server answers. On creation the view
 * model fetches PUSH consents, maps the required important category and the optional additional
 * category into ListState.Content, and exposes it, combined with loadingState, as uiState. A
 * toggle first locks the affected rows and flips their subscription in settingsState, then calls
 * the add or delete consent use case on Dispatchers.Default. On failure it waits 200 ms, restores
 * the pre-click subscriptions and sets the error snackbar flag, and in both outcomes it unlocks
 * the rows afterwards.
 */
package notificationsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.onFailure
import result.onSuccess
import kotlinx.coroutines.Dispatchers
import app.consent.model.CommunicationConsentInputData
import app.consent.model.NotificationChannel2 as NotificationChannel
import notifications.settings.mapper.mapSections
import app.notifications.consent.CommunicationConsentReader
import app.notifications.consent.CommunicationConsentStore
import app.notifications.consent.CommunicationConsentWriter
import app.notifications.consent.NotificationFeatureGate
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.member.holder.GetMemberUseCase
import notifications.settings.CommunicationConsentCategoryViewData
import notifications.settings.CommunicationListItem
import notifications.settings.CommunicationTopicViewData
import notifications.settings.ConsentCategory
import notifications.settings.ConsentChannel
import notifications.settings.ListState
import notifications.settings.PushNotificationSettingsUiState

internal class PushNotificationSettingsViewModel(
    private val getPushNotificationConsentUseCase: CommunicationConsentReader,
    private val addPushNotificationConsentUseCase: CommunicationConsentStore,
    private val deletePushNotificationConsentUseCase: CommunicationConsentWriter,
    private val getMemberUseCase: GetMemberUseCase,
    val notificationFeatureGate: NotificationFeatureGate
) : ViewModel() {

    /**
     * Starts as true and supplies the first argument of every PushNotificationSettingsUiState
     * built below, where the combine lambda names it isAdditionalInfoAvailable.
     */
    val loadingState = MutableStateFlow(true)
    internal val settingsState = MutableStateFlow<ListState>(ListState.Loading)
    /**
     * Emits a new state whenever either source flow changes. WhileSubscribed(5_000L) keeps
     * collecting for five seconds after the last subscriber leaves, so a quick resubscribe does
     * not restart it. The initial value matches both flows' starting values.
     */
    val uiState: StateFlow<PushNotificationSettingsUiState> = combine(
        loadingState,
        settingsState
    ) { isAdditionalInfoAvailable, state -> PushNotificationSettingsUiState(isAdditionalInfoAvailable, state) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), PushNotificationSettingsUiState(true, ListState.Loading))

    /**
     * Clicks that lead to another settings screen are posted here rather than stored in
     * settingsState.
     */
    private val settingsEvents = SingleLiveEventFlow<ConsentChannel>()
    val settingsEventsFlow = settingsEvents.asFlow()

    init {
        // Loading starts as soon as the view model is created, so the first collector sees Loading
        // and then Content or Error.
        fetchPushNotificationSettings()
    }

    /** The email and SMS row opens its own settings screen (the fragment follows settingsEventsFlow). */
    fun onEmailAndSmsClicked() = settingsEvents.post(ConsentChannel.EmailAndSms)

    /**
     * Resets to Loading first, so calling this again as a retry also shows progress. The request
     * and the mapping run on Dispatchers.Default; MutableStateFlow.update is atomic, so writing
     * from that thread is allowed.
     */
    fun fetchPushNotificationSettings() {
        settingsState.update { ListState.Loading }
        viewModelScope.launch(Dispatchers.Default) {
            getPushNotificationConsentUseCase.execute(NotificationChannel.PUSH)
                .onSuccess { result ->
                    val isMember = getMemberUseCase.getMemberState().isAdditionalInfoAvailable()
                    val importantInfoList = result.categories.importantInformation.mapSections(isMember)
                    // additionalInformation may be null. The Content then holds a null
                    // additionalInformationList, which the helpers below leave null through
                    // ?.copy.
                    val additionalInfoList = result.categories.additionalInformation?.mapSections(isMember)
                    settingsState.update {
                        ListState.Content(
                            importantInformationList = CommunicationConsentCategoryViewData(
                                category = ConsentCategory.IMPORTANT_INFORMATION,
                                list = importantInfoList,
                                isInteractionEnabled = true
                            ),
                            additionalInformationList = additionalInfoList?.run {
                                CommunicationConsentCategoryViewData(
                                    category = ConsentCategory.ADDITIONAL_INFORMATION,
                                    list = this,
                                    isInteractionEnabled = true
                                )
                            },
                            shouldShowErrorSnackbar = false
                        )
                    }
                }
                .onFailure { error ->
                    Logger.d("Error fetching Push Notification Settings (Communication Consent): $error")
                    // Error replaces whatever was shown before, including earlier Content.
                    settingsState.update { ListState.Error }
                }
        }
    }

    /**
     * Locks the category row, then locks every topic and sets it to the new value, all before the
     * request starts. The consents passed in keep their pre-click isSubscribed values, and
     * toggleCategory later uses them to undo the change.
     */
    fun onCategoryToggleClick(category: CommunicationConsentCategoryViewData, enabled: Boolean, consents: List<CommunicationTopicViewData>) {
        // Lock the category and its topics while the consent request is running
        updateCategoryEnabled(category.category, false)
        consents.forEach { topic ->
            updateTopicEnabled(topic, false)
            updateTopicConsent(topic, enabled, false)
        }
        // Each click launches its own coroutine, so the screen only waits on the lock flags, not
        // on the request.
        viewModelScope.launch(Dispatchers.Default) {
            toggleCategory(category, enabled, consents)
        }
    }

    fun onTopicToggleClick(topic: CommunicationTopicViewData, enabled: Boolean) {
        // Lock the topic while the consent request is running
        updateTopicEnabled(topic, false)
        updateTopicConsent(topic, enabled, false)
        viewModelScope.launch(Dispatchers.Default) {
            toggleTopic(topic, enabled)
        }
    }

    /**
     * Only Content is changed; in Loading or Error the call leaves the state as it is.
     */
    private fun updateCategoryEnabled(category: ConsentCategory, enabled: Boolean) = settingsState.update { currentState ->
        when (currentState) {
            is ListState.Content -> {
                val importantInformationList = when (category == ConsentCategory.IMPORTANT_INFORMATION) {
                    true -> currentState.importantInformationList.copy(isInteractionEnabled = enabled)
                    else -> currentState.importantInformationList
                }

                val additionalInformationList = when (category == ConsentCategory.ADDITIONAL_INFORMATION) {
                    // If the additional category is absent, it stays null even when
                    // ADDITIONAL_INFORMATION is requested.
                    true -> currentState.additionalInformationList?.copy(isInteractionEnabled = enabled)
                    else -> currentState.additionalInformationList
                }

                currentState.copy(
                    importantInformationList = importantInformationList,
                    additionalInformationList = additionalInformationList
                )
            }
            else -> currentState
        }
    }

    /**
     * Applies the change to both category lists, matched by topic id, so the caller does not need
     * to know which category holds the topic.
     */
    private fun updateTopicEnabled(topic: CommunicationTopicViewData, enabled: Boolean) = settingsState.update { currentState ->
        when (currentState) {
            is ListState.Content -> currentState.copy(
                importantInformationList = currentState.importantInformationList.copy(
                    list = currentState.importantInformationList.list.updated(topic, enabled)
                ),
                additionalInformationList = currentState.additionalInformationList?.copy(
                    list = currentState.additionalInformationList.list.updated(topic, enabled)
                )
            )
            else -> currentState
        }
    }

    /**
     * Builds a fresh Content instead of copying, so shouldShowErrorSnackbar is always overwritten
     * by mandatory. An optimistic call passes false, which clears any error snackbar left by an earlier
     * failure.
     */
    private fun updateTopicConsent(topic: CommunicationTopicViewData, enabled: Boolean, mandatory: Boolean) = settingsState.update { currentState ->
        when (currentState) {
            is ListState.Content -> ListState.Content(
                importantInformationList = currentState.importantInformationList.copy(
                    list = currentState.importantInformationList.list.withSubscription(topic, enabled)
                ),
                additionalInformationList = currentState.additionalInformationList?.copy(
                    list = currentState.additionalInformationList.list.withSubscription(topic, enabled)
                ),
                shouldShowErrorSnackbar = mandatory
            )
            else -> currentState
        }
    }

    /**
     * One request carries every topic id of the category. Example: switching off a category with
     * topics a, b and c sends a delete for [a, b, c]. If it fails, after 200 ms each topic gets
     * back its old isSubscribed and the snackbar flag is set. Then all three topics and the
     * category are unlocked.
     */
    private suspend fun toggleCategory(
        category: CommunicationConsentCategoryViewData,
        enabled: Boolean,
        topicList: List<CommunicationTopicViewData>
    ) {
        val inputConsent = CommunicationConsentInputData(
            channel = NotificationChannel.PUSH,
            topics = topicList.map { it.id }
        )

        // A switch turned off removes the consent and a switch turned on adds it, using the same
        // input shape.
        val result = if (!enabled) {
            deletePushNotificationConsentUseCase.execute(inputConsent)
        } else {
            addPushNotificationConsentUseCase.execute(inputConsent)
        }

        result.onFailure { error ->
            Logger.d("Error updating category ${category.category} of push notification consent: $error")

            // Runs before the loop below, so the restored state replaces the optimistic one only
            // after a short pause. The topics passed in still carry their pre-click isSubscribed
            // values, so re-applying them undoes the optimistic toggle. mandatory = true sets
            // shouldShowErrorSnackbar on the resulting state.
            delay(200L)
            // Restore the previous subscription state of every topic
            topicList.forEach { topic ->
                updateTopicConsent(
                    topic = topic,
                    enabled = topic.isSubscribed,
                    mandatory = true
                )
            }
        }

        // Runs after both success and failure, since onFailure handles only the error case. This
        // is why locked rows never stay disabled.
        topicList.forEach { topic -> updateTopicEnabled(topic, true) }
        updateCategoryEnabled(category.category, true)
    }

    /**
     * The single-topic form of toggleCategory: the same request choice, the same delayed revert on
     * failure and the same final unlock, limited to one id.
     */
    private suspend fun toggleTopic(
        topic: CommunicationTopicViewData,
        enabled: Boolean
    ) {
        // The request is limited to this topic's id even when the topic sits inside a category.
        val inputConsent = CommunicationConsentInputData(
            channel = NotificationChannel.PUSH,
            topics = listOf(topic.id)
        )
        val result = if (!enabled) {
            deletePushNotificationConsentUseCase.execute(inputConsent)
        } else {
            addPushNotificationConsentUseCase.execute(inputConsent)
        }

        result.onFailure { error ->
            Logger.d("Error updating topic ${topic.id} of push notification consent: $error")

            // Waits 200 ms before reverting, so the optimistic switch position is visible briefly
            // before it snaps back and the error snackbar appears.
            delay(200L)
            // Restore the previous subscription state of the topic
            updateTopicConsent(
                topic = topic,
                enabled = topic.isSubscribed,
                mandatory = true
            )
        }

        // Unlocks the topic whatever the result. On success the optimistic isSubscribed value
        // simply stays in place.
        updateTopicEnabled(topic, true)
    }

    /**
     * Maps topics by id and returns a new list. Group headers and topics with no match are kept as
     * they are, so an unknown topic leaves the list unchanged.
     */
    private fun List<CommunicationListItem>.updated(topic: CommunicationTopicViewData, enabled: Boolean) = this.map { if (it is CommunicationTopicViewData && topic.id == it.id) it.copy(isInteractionEnabled = enabled) else it }

    /**
     * Uses the same id matching as updated but sets isSubscribed instead of isInteractionEnabled.
     * Non-topic items and unmatched topics are returned unchanged.
     */
    private fun List<CommunicationListItem>.withSubscription(topic: CommunicationTopicViewData, enabled: Boolean) = this.map { if (it is CommunicationTopicViewData && topic.id == it.id) it.copy(isSubscribed = enabled) else it }
}
