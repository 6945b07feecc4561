/*
 * Turns an optional explicit enrollment type, a deeplink Uri and a bank issuer URL into one
 * AccountOptIn state, and publishes it through LiveData. enroll first picks an EnrollmentType from
 * those inputs. It gated on a regional feature flag and falls back to null. It then builds the
 * matching state. The push case also stores its result in pendingRequest, while the published
 * state is only a confirmation step.
 */
package debitcard.enrollment.base

import android.net.Uri
import analytics9.DctEvents
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.optin2.AccountOptIn
import app.region.FeatureFlag
import app.region.FeatureRegionMap
import network.client.Placeholder
import logging.Logger as Logger2

class EnrollmentViewModel(
    private val regionFeatureRepository: FeatureRegionMap,
    deeplinkChuckerLogger: Placeholder,
    savedStateHandle: SavedStateHandle
): ViewModel() {
    /**
     * Read once from the saved state at construction; false when the key is absent. It is copied
     * into every state built below.
     */
    val enrollmentInCheckout = savedStateHandle.get<Boolean>("keyEnrollmentInCheckout") ?: false
    val enrollmentState = MutableLiveData<AccountOptIn>()
    /**
     * Holds the built Push result while enrollmentState shows the PushConfirmation for it.
     */
    var pendingRequest: AccountOptIn.OptInResult.Push? = null

    fun enroll(enrollmentType: EnrollmentType?, uri: Uri?, bankIssuerUrl: String?) {
        val calculatedEnrollmentType = when {
            !regionFeatureRepository.isFeatureEnabled(FeatureFlag.CHOOSE_PAYMENT) -> {
                Logger2.debug("enroll failed CHOOSE_PAYMENT is off")
                null // CHOOSE_PAYMENT is off
            }
            // The pull case applies when no type was given and at least one pushAccountReceipts
            // value is non-blank after trimming. callbackRequired must also be missing or not
            // parse to true. For example, ?pushAccountReceipts=abc with no callbackRequired gives
            // PULL_ENROLLMENT.
            enrollmentType == null && uri?.getQueryParameters("pushAccountReceipts").orEmpty().map {
                it.trim()
            }.filter { it.isNotBlank()}.isNotEmpty() && uri?.getQueryParameter("callbackRequired")?.toBoolean() != true -> {
                EnrollmentType.PULL_ENROLLMENT
            }
            // Reached only when the previous branch failed, so a non-null callbackRequired here
            // means it parsed to true. For example, ?pushAccountReceipts=abc&callbackRequired=true
            // gives PUSH.
            enrollmentType == null && uri?.getQueryParameters("pushAccountReceipts").orEmpty().map {
                it.trim()
            }.filter { it.isNotBlank()}.isNotEmpty() && uri?.getQueryParameter("callbackRequired")?.toBoolean() != null -> {
                EnrollmentType.PUSH
            }
            // PULL_WAITING is taken only from the explicit argument, and only with a non-empty
            // bankIssuerUrl.
            enrollmentType == EnrollmentType.PULL_WAITING && !bankIssuerUrl.isNullOrEmpty() -> enrollmentType
            else -> {
                // Logs each query parameter name with the length of its value, not the value
                // itself.
                Logger2.debug("enroll failed " + uri?.queryParameterNames?.map {
                    "$it : ${uri.getQueryParameter(it)?.length}"
                }.orEmpty().joinToString())
                null
            }
        }
        when (calculatedEnrollmentType) {
            EnrollmentType.PULL_WAITING -> {
                // The branch above only selected PULL_WAITING when bankIssuerUrl was non-empty, so
                // the non-null assertion holds here.
                enrollmentState.setValue(AccountOptIn.PullWaiting(bankIssuerUrl!!, enrollmentInCheckout))
            }

            EnrollmentType.PUSH -> {
                requireNotNull(uri)
                // Only reached when callbackRequired parsed to true, so this is true here.
                val callbackRequired = uri.getQueryParameter("callbackRequired").toBoolean()
                val callbackUrl: String? = uri.getQueryParameter("callbackURL")
                // The raw receipt values are passed on; the trimming and blank filtering above
                // applied only to the selection check.
                val pushReceiptParams: List<String> = uri.getQueryParameters("pushAccountReceipts")
                pendingRequest = AccountOptIn.OptInResult.Push(
                    uri.getQueryParameter("alternateAccountIdentifierSuffix"),
                    pushReceiptParams,
                    enrollmentInCheckout,
                    callbackRequired,
                    callbackUrl,
                    DctEvents.pushAnalytics
                )
                // The UI receives only the receipts and callback URL. The full Push result waits
                // in pendingRequest.
                enrollmentState.setValue(AccountOptIn.PushConfirmation(pushReceiptParams, callbackUrl))
            }
            EnrollmentType.PULL_ENROLLMENT -> {
                requireNotNull(uri)
                enrollmentState.setValue(AccountOptIn.OptInResult.Pull(
                    uri.getQueryParameter("alternateAccountIdentifierSuffix"),
                    uri.getQueryParameters("pushAccountReceipts"),
                    enrollmentInCheckout,
                    DctEvents.pullAnalytics
                ))
            }
            // Covers the feature flag being off and any input combination that matched no branch.
            null -> {
                // unknown deeplink. fail!
                enrollmentState.setValue(AccountOptIn.Invalid)
            }
        }
    }
}
