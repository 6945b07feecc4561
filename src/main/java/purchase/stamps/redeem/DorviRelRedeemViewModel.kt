/*
 * Each emission of the observed member starts a refresh that reads the stored secret and number,
 * generates a password for the time from timeSyncRepository, and publishes Error or Data through
 * state. Tab clicks change only the selected tab inside Data, and refreshes keep that choice. Tab
 * views go to the event tracker, and back and FAQ clicks post one-off navigation events.
 */
package purchase.stamps.redeem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import dispatchers.AppDispatchers
import dates.toEpochMillis
import app.label.text.RawString
import app.navigation.NavigationRequest
import app.label.text.ResourceString
import app.member.holder.GetSeldeNexNumberUseCase
import app.member.holder.IsMemberActiveUseCase
import app.member.holder.ObserveMemberUseCase
import app.otp.PurchaseTab
import app.dorvirel.GetDorviRelSecretUseCase
import app.dorvirel.SecretRepositoryHolder
import app.otp2.DorviRelAuthenticator
import app.result2.Expirable
import app.tracking6.EventTracker
import app.ui.components.CampaignInfo
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

public class DorviRelRedeemViewModel(
    private val eventTracker: EventTracker,
    private val clearDorviRelSecretUseCase: SecretRepositoryHolder,
    private val getDorviRelSecretUseCase: GetDorviRelSecretUseCase,
    private val getSeldeNexNumberUseCase: GetSeldeNexNumberUseCase,
    private val hasPremiumSubscriptionUseCase: IsMemberActiveUseCase,
    private val dorviRelAuthenticator: DorviRelAuthenticator,
    private val timeSyncRepository: Expirable,
    observeMemberUseCase: ObserveMemberUseCase,
) : ViewModel() {

    /**
     * Starts as Loading, and the shown code never sets Loading again, so refreshes move only
     * between Error and Data.
     */
    private val uiState = MutableStateFlow<DorviRelRedeemState>(DorviRelRedeemState.Loading)
    public val state: StateFlow<DorviRelRedeemState> = uiState.asStateFlow()

    private val eventChannel = SingleLiveEventFlow<NavEvent>()
    internal val events = eventChannel.asFlow()

    /** The state as the fragment reads it. */
    public val uiStateFlow: StateFlow<DorviRelRedeemState> get() = state

    init {
        observeMemberUseCase()
            .onEach { member ->
                // An anonymous member drops the stored secret before the refresh
                if (member.isAnonymous) {
                    // This runs before the refresh below is started, so that refresh reads the
                    // secret only after it has been cleared.
                    clearDorviRelSecretUseCase.secretRepository.clearTotpSecret()
                }
                performSecretRefresh()
            }
            .launchIn(viewModelScope)
    }

    public fun performSecretRefresh() {
        // Each call launches its own background coroutine; when calls overlap, whichever finishes
        // last sets the state.
        viewModelScope.launch(AppDispatchers.background) {
            // Get the stored secret
            val secretResult = getDorviRelSecretUseCase()
            val secretValue = secretResult.getOrNull()

            val userIdValue = getSeldeNexNumberUseCase.getSeldeNexNumber()

            // A failed result gives null through getOrNull, so failures, nulls and blank values
            // all end here, replacing any Data already shown.
            if (secretValue.isNullOrBlank() || userIdValue.isNullOrBlank()) {
                // Without a secret or a card number only an error can be shown
                uiState.value = DorviRelRedeemState.Error(
                    CampaignInfo.Idle(ResourceString(R.string.deeplink_error_message, null))
                )
                return@launch
            }

            // Generate OTP Data
            val serverTime = timeSyncRepository.getExpiry()
            val passwordData = dorviRelAuthenticator.generatePassword(
                secret = secretValue,
                time = serverTime
            )

            // Keeps the chosen tab across refreshes: QRCode selected in Data stays selected, while
            // from Loading or Error the choice falls back to TOTPCode.
            val currentTab = (uiState.value as? DorviRelRedeemState.Data)?.selectedTab
                ?: PurchaseTab.TOTPCode

            // Tabs are always TOTPCode then QRCode; the QR payload joins the prefix, the number, a
            // literal 1 and the padded code, so number 123 with padded code 004567 gives
            // PURCHSTAMPS:123:1:004567.
            val data = DorviRelRedeemState.Data(
                tabs = listOf(PurchaseTab.TOTPCode, PurchaseTab.QRCode),
                selectedTab = currentTab,
                isPremiumMember = hasPremiumSubscriptionUseCase.isMember(),
                seldeNexNumber = userIdValue,
                passwordData = passwordData,
                qrCodeDataString = RawString("PURCHSTAMPS:$userIdValue:1:${passwordData.paddedCode}"),
                serverTimeMillis = serverTime.toEpochMillis()
            )
            uiState.value = data
        }
    }

    /** The code has run out (the screen's countdown) or the error's retry: a new code from the stored secret. */
    public fun onRetryClicked() {
        performSecretRefresh()
    }

    public fun onTabClick(tab: PurchaseTab) {
        // Only Data is copied with the new tab; in Loading or Error the state is returned
        // unchanged, so a click before data arrives is dropped.
        uiState.update { (it as? DorviRelRedeemState.Data)?.copy(selectedTab = tab) ?: it }
    }

    /** Each shown tab counts as a page view of the redeem screen. */
    public fun onTabShown(tab: PurchaseTab) {
        // Any tab other than QRCode is reported as the code page.
        val page = if (tab == PurchaseTab.QRCode) "qr" else "code"
        eventTracker.track(NavigationRequest("/koopzegels/redeem/$page"))
    }

    public fun onBackButtonClick() {
        // Back and FAQ clicks only post an event for whoever collects events.
        eventChannel.post(NavEvent.BackEvent)
    }

    public fun onFAQButtonClick() {
        eventChannel.post(NavEvent.FaqEvent)
    }
}
