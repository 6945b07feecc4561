package app.analytics11

import jd.b_2

/**
 * Identifies the client and session for a batch; sessionId is a Long, so it is kept separate from
 * the Int count.
 */
internal class GeneralClientInfo(
    @b_2("clientId") private val clientId: String,
    @b_2("sessionId") private val sessionId: Long,
    @b_2("sessionCount") private val sessionCount: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneralClientInfo) return false

        if (clientId != other.clientId) return false
        if (sessionId != other.sessionId) return false
        if (sessionCount != other.sessionCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clientId.hashCode()
        result = 31 * result + sessionId.hashCode()
        // An Int is its own hash, so sessionCount is added directly, unlike the other fields.
        result = 31 * result + sessionCount
        return result
    }

    override fun toString(): String {
        return "GeneralClientInfoV3(clientId=$clientId, sessionId=$sessionId, sessionCount=$sessionCount)"
    }
}
