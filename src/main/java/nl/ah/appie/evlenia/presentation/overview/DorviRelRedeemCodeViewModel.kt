package nl.ah.appie.evlenia.presentation.overview

import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldevex.albertheijn.R
import featureflags.FeatureFlag
import featuretoggles.FeatureFlagChecker
import stampsauth.PasswordData
import app.otp2.DorviRelAuthenticator
import timeutil.TimeFormatter
import totp.TimeSyncRepository
import totp.TotpSecretRepository
import totpstorage.TotpSecretStore

class DorviRelRedeemCodeViewModel(
    private val featureFlags: FeatureFlagChecker,
    private val dorviRelAuthenticator: DorviRelAuthenticator,
    private val secretStore: TotpSecretRepository,
    private val timeSyncRepository: TimeSyncRepository
) : ViewModel() {

    // Reloads the code only when the secret refresh reports success.
    private val conditionalRefreshListener = object : TotpSecretRepository.Listener {
        override fun onRefreshed(hasValidCode: Boolean) {
            (secretStore as TotpSecretStore).removeListener(this)
            if (hasValidCode) loadRedeemCode()
        }
    }

    private val refreshListener = object : TotpSecretRepository.Listener {
        override fun onRefreshed(hasValidCode: Boolean) {
            (secretStore as TotpSecretStore).removeListener(this)
            loadRedeemCode()
        }
    }

    // Emits when no TOTP secret is stored.
    val noSecretState = MutableLiveData<Unit>()

    val redeemCodeData = MutableLiveData<RedeemCodeViewData>()

    init {
        loadRedeemCode(true)
    }

    private fun loadRedeemCode(setupRefresh: Boolean = false) {
        // The secret is read straight from the preferences key "totp_secret"; a missing key yields
        // null and ends in the no-secret state.
        val secret: String? = ((secretStore as TotpSecretStore).preferencesHolder.preferences as SharedPreferences)
            .getString("totp_secret", null)
        if (secret == null) noSecretState.value = Unit
        else {
            // Only the initial load from init passes true; the reload from the listener uses the
            // default false, so it never registers again or starts a new refresh.
            if (setupRefresh) {
                (secretStore as TotpSecretStore).listeners.add(conditionalRefreshListener)
                (secretStore as TotpSecretStore).refresh()
            }
            // The same instant feeds password generation and serverTimeMillis, so the shown time
            // matches the code.
            val timeMillis: Long = TimeFormatter.toEpochMillis(timeSyncRepository.currentTime())
            val password: PasswordData = dorviRelAuthenticator.generatePassword(secret, timeMillis)
            val experimentActive = featureFlags.isEnabled(FeatureFlag.PURCHASE_STAMPS_REDEEM_CODE_TEXT_CHANGE)
            // The feature flag only picks which message text is shown; the password is the same
            // either way.
            redeemCodeData.value = RedeemCodeViewData(
                if (experimentActive) R.string.purchase_stamps_how_to_redeem_message
                else R.string.purchase_stamps_how_to_redeem_message_legacy,
                password,
                timeMillis
            )
        }
    }

    override fun onCleared() {
        (secretStore as TotpSecretStore).removeListener(conditionalRefreshListener)
        super.onCleared()
    }

    /**
     * Holds everything the view needs to show one code: the message text, the generated password
     * and the time it was generated for.
     */
    data class RedeemCodeViewData(
        @StringRes val redeemMessageResId: Int,
        val passwordData: PasswordData,
        val serverTimeMillis: Long
    )
}
