package app.common.core.tokenization.enroll

import analytics9.DctEvents
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.core.analytics.AnalyticsTracker
import app.common.core.base.data.EnrollmentRepository
import app.common.core.base.data.RegionRepository
import app.region.FeatureFlag
import kotlinx.coroutines.launch

/**
 * The debit card enrollment: turns the activity's intent (its mode, a bank's link back, the chosen bank issuer's page)
 * into the enrollment's [state], and enrolls the card.
 */
class EnrollmentViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val enrollmentRepository: EnrollmentRepository,
    private val regionRepository: RegionRepository,
) : ViewModel() {

    @JvmField
    val state = MutableLiveData<EnrollmentState>()

    /** The enrollment a bank's push link brought, kept until the member confirms it. */
    @JvmField
    var result: EnrollmentState.EnrollmentData.Result? = null

    /** Whether the enrollment connected the card; unset while it runs. */
    val connected = MutableLiveData<Boolean>()

    fun updateEnrollment(mode: EnrollmentMode?, uri: Uri?, bankIssuerUrl: String?) {
        // Receipts count only when non-blank after trimming.
        val receipts = uri?.getQueryParameters("pushAccountReceipts").orEmpty().map { it.trim() }.filter { it.isNotEmpty() }
        val linkMode = mode ?: if (uri?.getQueryParameter("callbackRequired").toBoolean()) EnrollmentMode.PUSH else EnrollmentMode.PULL_ENROLLMENT
        state.value = when {
            !regionRepository.isFeatureEnabled(FeatureFlag.CHOOSE_PAYMENT) -> EnrollmentState.EnrollmentFinished
            linkMode == EnrollmentMode.PULL_WAITING ->
                if (bankIssuerUrl.isNullOrEmpty()) EnrollmentState.EnrollmentFinished else EnrollmentState.BankIssuerSelected(bankIssuerUrl)
            receipts.isEmpty() -> EnrollmentState.EnrollmentFinished
            linkMode == EnrollmentMode.PUSH -> {
                result = EnrollmentState.EnrollmentData.Result(receipts, uri?.getQueryParameter("alternateAccountIdentifierSuffix"), true)
                EnrollmentState.EnrollmentConfirmation
            }
            else -> EnrollmentState.EnrollmentData.Result(receipts, uri?.getQueryParameter("alternateAccountIdentifierSuffix"), false)
        }
    }

    /** Enrolls [data]'s receipts as the member's card; [connected] tells the outcome. */
    fun enroll(data: EnrollmentState.EnrollmentData) {
        val analytics = if (data.push) DctEvents.pushAnalytics else DctEvents.pullAnalytics
        val events = DctEvents(analyticsTracker)
        events.processingRequest(analytics)
        viewModelScope.launch {
            val outcome = enrollmentRepository.enroll(data.pushAccountReceipts, data.accountIdentifierSuffix)
            if (outcome.isLeft()) events.errorRequest(analytics.category)
            connected.value = outcome.isRight()
        }
    }
}
