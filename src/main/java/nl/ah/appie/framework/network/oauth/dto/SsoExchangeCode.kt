/*
 * Wraps one single-sign-on exchange code in a Parcelable, so it can travel in Android bundles and
 * intents.
 */
package nl.ah.appie.framework.network.oauth.dto

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SsoExchangeCode(val code: String = "") : Parcelable
