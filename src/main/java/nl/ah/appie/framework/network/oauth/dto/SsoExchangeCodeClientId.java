/*
 * Client IDs that Gson reads and writes by the listed names; UNSUPPORTED has no annotation, so
 * Gson uses its constant name.
 */
package nl.ah.appie.framework.network.oauth.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum SsoExchangeCodeClientId {
    UNSUPPORTED,
    @SerializedName("AH_TICKETS")
    AH_TICKETS,
    @SerializedName("AH_WEB")
    AH_WEB,
    @SerializedName("AH_BE")
    AH_BE,
    @SerializedName("FFN_GEZOND_LEKKER")
    FFN_GEZOND_LEKKER
}
