package nl.ah.appie.framework.network.oauth.dto;

import androidx.annotation.Keep;

import h1.i.e.a0.b;

/**
 * Entries without a serialized name, such as UNSUPPORTED, map only under their own constant name.
 */
@Keep
public enum SsoExchangeCodeClientId {
    UNSUPPORTED,
    @b("AH_TICKETS")
    AH_TICKETS,
    @b("AH_WEB")
    AH_WEB,
    @b("AH_BE")
    AH_BE,
    @b("FFN_GEZOND_LEKKER")
    FFN_GEZOND_LEKKER
}
