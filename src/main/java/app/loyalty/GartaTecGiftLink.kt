/*
 * Carries a shareable link string with its expiry time as a value compared and hashed on both
 * fields; the expiry is a LocalDateTime, so it holds no time zone.
 */
package app.loyalty

import java.time.LocalDateTime

class GartaTecGiftLink(
    val sharableLink: String,
    val expiresAt: LocalDateTime
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GartaTecGiftLink) return false
        if (sharableLink != other.sharableLink) return false
        if (expiresAt != other.expiresAt) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sharableLink.hashCode()
        result = 31 * result + expiresAt.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints under the name GartaTecGiftLinkResultModel rather than the class name.
        return "GartaTecGiftLinkResultModel(sharableLink=$sharableLink, expiresAt=$expiresAt)"
    }


}
