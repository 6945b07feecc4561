/*
 * Flags a token as expired once it was received more than 93 days before now.
 */
package app.oauth.token

import auth.OAuthToken
import java.time.Instant
import kotlin.time.Duration.Companion.days

/**
 * A token with no dateReceived never counts as expired.
 */
val OAuthToken.isExpired: Boolean
    get() = (dateReceived?.let { it.isBefore(Instant.now().minusSeconds(93.days.inWholeSeconds)) }
        ?: false)
