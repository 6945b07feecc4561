/*
 * Turns an incoming enrollment deep link into a DeepLinkState posted on state. handleDeepLink
 * first checks two feature switches and that the link's host region matches the current one. It
 * then classifies the link from its query parameters and the caller-supplied type, and builds the
 * matching state. Anything it cannot classify falls back to Idle. A push link is also kept in
 * pendingPushRequest.
 */
package nl.ah.appie.debitcardtokenization.presentation.enroll

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.CheckoutFlow
import common.regionFromHost
import featureflag.FeatureFlagRepository
import flags.FeatureFlag
import deeplink.DeepLinkState
import deeplink.DeepLinkType
import region.CheckoutStep
import region.RegionRepository

open class DebitCardTokenizationEnrollmentViewModel(
    private val featureFlagRepository: FeatureFlagRepository,
    private val checkoutFlow: CheckoutFlow,
    private val regionRepository: RegionRepository
) : ViewModel() {

    val state = MutableLiveData<DeepLinkState>()
    /**
     * Holds the latest push enrollment data resolved by handleDeepLink and is overwritten by each
     * new push link.
     */
    private var pendingPushRequest: DeepLinkState.EnrollmentData.Push? = null

    open fun handleDeepLink(type: DeepLinkType?, uri: Uri?, id: String?) {
        var finalType: DeepLinkType? = null
        // A null uri or host yields a null region, which passes the region check below.
        val dctRegion = uri?.host?.let { regionFromHost(it) }
        // The link is only resolved when payment selection is available and it matches the current region.
        if ((featureFlagRepository.isEnabled(FeatureFlag.SELECT_PAYMENT_METHOD) &&
                checkoutFlow.isEnabled(CheckoutStep.CHOOSE_PAYMENT)) &&
            (dctRegion == null || dctRegion == regionRepository.currentRegion())
        ) {
            // These reads only decide the link type; the when below reads the same parameters
            // again from uri to build the state.
            val receiptList = uri?.getQueryParameters("pushAccountReceipts")
            // Only presence matters for the type: "callbackRequired=false" still gives a non-null
            // value and therefore a push link.
            val callbackUrl = uri?.getQueryParameter("callbackRequired")?.toBoolean()
            val lastDigits = uri?.getQueryParameter("alternateAccountIdentifierSuffix")
            // Without an explicit type, a link is only classified when it carries a non-empty
            // alternateAccountIdentifierSuffix.
            if (type != null || !lastDigits.isNullOrEmpty()) {
                finalType = when {
                    // Example: with a null type, pushAccountReceipts=a,
                    // alternateAccountIdentifierSuffix=1234 and callbackRequired=true resolve to
                    // PUSH; the same link without callbackRequired resolves to PULL_ENROLLMENT.
                    type == null && !receiptList.isNullOrEmpty() && callbackUrl != null -> {
                        DeepLinkType.PUSH
                    }
                    type == null && !receiptList.isNullOrEmpty() && callbackUrl == null -> {
                        DeepLinkType.PULL_ENROLLMENT
                    }
                    type == DeepLinkType.PULL_WAITING && !id.isNullOrEmpty() -> {
                        DeepLinkType.PULL_WAITING
                    }
                    else -> {
                        // Any non-null type other than PULL_WAITING, and PULL_WAITING without an
                        // id, end up here and lead to Idle.
                        null
                    }
                }
            }
        }
        when (finalType) {
            DeepLinkType.PUSH -> {
                requireNotNull(uri)
                // callbackRequired is parsed with parseBoolean, so a missing value or any value
                // other than "true" (ignoring case) becomes false.
                val enrollmentData = DeepLinkState.EnrollmentData.Push(
                    requireNotNull(uri.getQueryParameter("alternateAccountIdentifierSuffix")),
                    uri.getQueryParameters("pushAccountReceipts"),
                    java.lang.Boolean.parseBoolean(uri.getQueryParameter("callbackRequired")),
                    uri.getQueryParameter("callbackURL")
                )
                pendingPushRequest = enrollmentData
                // The posted state carries only the receipts and the callback URL; the full data
                // stays in pendingPushRequest.
                state.postValue(DeepLinkState.Pushed(enrollmentData.pushAccountReceipts, enrollmentData.callbackUrl))
            }
            DeepLinkType.PULL_WAITING -> {
                // id is non-empty here, because PULL_WAITING is only chosen when the id check
                // above passed.
                state.postValue(DeepLinkState.Waiting(id!!))
            }
            DeepLinkType.PULL_ENROLLMENT -> {
                requireNotNull(uri)
                state.postValue(
                    DeepLinkState.EnrollmentData.PullEnrollment(
                        requireNotNull(uri.getQueryParameter("alternateAccountIdentifierSuffix")),
                        uri.getQueryParameters("pushAccountReceipts")
                    )
                )
            }
            else -> state.postValue(DeepLinkState.Idle)
        }
    }
}
