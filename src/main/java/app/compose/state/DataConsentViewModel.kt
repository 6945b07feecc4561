/*
 * Loads the consent texts and the current choices once on creation, cuts each text down to its
 * first paragraph, and publishes the result as nullable view data through a StateFlow. The two
 * toggle handlers replace that state with edited copies, keeping the share choice tied to the use
 * choice. Save and deny both send the two consent statuses to the update use case in one list and
 * then emit a one-shot close event. A failed load emits the same event.
 */
package app.compose.state

import com.eldevex.albertheijn.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent3.DataConsentViewData
import app.label.text.ResourceString
import app.lifecycle.observer.SingleEventLiveData
import consent.usecase.ConsentRepositoryUseCase
import consent.usecase.GetConsentContentUseCase
import consent3.ConsentStatus
import consent3.ConsentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DataConsentViewModel(
    private val getConsentContentUseCase: GetConsentContentUseCase,
    internal val updateConsentUseCase: ConsentRepositoryUseCase,
) : ViewModel() {

    /**
     * All CloseEvent instances compare equal and share one hash code, so an observer can match any
     * of them against the CLOSE singleton.
     */
    abstract class ConsentEvent {
        class CloseEvent : ConsentEvent() {
            override fun equals(other: kotlin.Any?): kotlin.Boolean {
                if (this === other) return true
                if (other !is CloseEvent) return false

                return true
            }

            override fun hashCode(): kotlin.Int {
                return -442954474
            }

            override fun toString(): kotlin.String {
                return "Close"
            }

            companion object {
                val CLOSE = CloseEvent()
            }
        }

    }

    /**
     * Null until the init load succeeds. The screen shows its fallback while this is null, and
     * every handler below treats null as nothing to edit or save.
     */
    internal val consentState = MutableStateFlow<DataConsentViewData?>(null)
    val consentStateFlow: StateFlow<DataConsentViewData?> = consentState.asStateFlow()

    // one-shot events such as close
    val consentEvents = SingleEventLiveData<ConsentEvent>()
    /**
     * The same object as consentEvents, under a second name.
     */
    val consentEventsLiveData: SingleEventLiveData<ConsentEvent> = consentEvents

    /**
     * The pattern is lazy, and without DOTALL its dot stops at line breaks. So "<p>A</p><p>B</p>"
     * gives "A", but a paragraph split across lines does not match and the whole text comes back.
     * "<p></p>" yields an empty string.
     */
    private fun String.extractParagraph(): String {
        //pick first paragraph if multiple are there or return original text if no paragraph found
        return "<p>(.*?)</p>".toRegex().findAll(this).map {
            it.groupValues[1]
        }.firstOrNull() ?: this
    }

    /** The share toggle can only be on, and be switched, while the use toggle is on. */
    fun onUseDataToggleSwitched(isOn: Boolean) {
        // Worked case: use on, share on. Switching use off gives share off and disabled. Switching
        // use back on leaves share off but enabled, so the user must turn it on again.
        consentState.value = consentState.value?.let {
            it.copy(
                isOffsiteMonetizationUseDataOn = isOn,
                isOffsiteMonetizationShareDataOn = isOn && it.isOffsiteMonetizationShareDataOn,
                isOffsiteMonetizationShareDataEnabled = isOn,
            )
        }
    }

    fun onShareDataToggleSwitched(isOn: Boolean) {
        // The enabled flag is not checked here; while use is off, the share switch is disabled in
        // the UI.
        consentState.value = consentState.value?.copy(isOffsiteMonetizationShareDataOn = isOn)
    }

    /** Saves both toggles as shown, then closes. */
    fun onSaveTapped() {
        // Does nothing if the content has not loaded.
        val data = consentState.value ?: return
        save(data.isOffsiteMonetizationUseDataOn, data.isOffsiteMonetizationShareDataOn)
    }

    /** Saves both consents as refused, then closes. */
    fun onDenyTapped() {
        save(useData = false, shareData = false)
    }

    private fun save(useData: Boolean, shareData: Boolean) {
        // Both statuses go out in one list, and the close event is set only after the update call
        // returns.
        viewModelScope.launch {
            updateConsentUseCase(
                listOf(
                    ConsentStatus(ConsentType.OFFSITE_MONETIZATION_USE, useData),
                    ConsentStatus(ConsentType.OFFSITE_MONETIZATION_SHARE, shareData),
                )
            )
            consentEvents.setValue(ConsentEvent.CloseEvent.CLOSE)
        }
    }

    init {
        viewModelScope.launch {
            val result = getConsentContentUseCase()
            if (result.isSuccess) {
                // A success that carries null leaves the state null, so the fallback stays and no
                // close is sent.
                result.getOrNull()?.apply {
                    // The save label is chosen once from the loaded use flag: off gives the deny
                    // wording, on gives the accept wording. Later toggles do not change it.
                    val saveButton = if (!isOffsiteMonetizationUseDataOn) {
                        ResourceString(stringResId = R.string.dataConsentSaveButtonDeny)
                    } else {
                        ResourceString(stringResId = R.string.dataConsentSaveButtonAccept)
                    }
                    // Share starts enabled exactly when use was loaded as on, matching the rule
                    // kept by onUseDataToggleSwitched.
                    consentState.value = DataConsentViewData(
                        title = this.title.extractParagraph(),
                        introduction = this.introduction.extractParagraph(),
                        closing = this.closing.extractParagraph(),
                        saveButtonText = saveButton,
                        offsiteMonetizationUseDataText = this.offsiteMonetizationUseDataText.extractParagraph(),
                        offsiteMonetizationShareDataText = this.offsiteMonetizationShareDataText.extractParagraph(),
                        isOffsiteMonetizationUseDataOn = this.isOffsiteMonetizationUseDataOn,
                        isOffsiteMonetizationShareDataOn = this.isOffsiteMonetizationShareDataOn,
                        isOffsiteMonetizationShareDataEnabled = this.isOffsiteMonetizationUseDataOn,
                    )
                }
            }
            // Only a failed load closes the screen from here.
            if (result.exceptionOrNull() != null) {
                consentEvents.setValue(ConsentEvent.CloseEvent.CLOSE)
            }
        }
    }

}
