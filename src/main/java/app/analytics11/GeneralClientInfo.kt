package app.analytics11

import com.google.gson.annotations.SerializedName
/**
 * Identifies the client and session for a batch; sessionId is a Long, so it is kept separate from
 * the Int count.
 */
internal class GeneralClientInfo(
    @SerializedName("clientId") private val clientId: String,
    @SerializedName("sessionId") private val sessionId: Long,
    @SerializedName("sessionCount") private val sessionCount: Int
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
