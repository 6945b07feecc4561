package app.oauth.token

import auth.SerializableCodec

/**
 * Tells which member token to get: the default one, or one for a loyalty card number.
 */
fun interface SeldeNexNumberProvider {
    fun getTokenRequest(): SerializableCodec
}
