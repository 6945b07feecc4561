package app.clientid

import app.region.Region

/**
 * The kind of OAuth client; each region has its own client of a kind.
 */
enum class ClientIdType {
    MEMBER;

    fun forRegion(region: Region): AppClientId = when (region) {
        Region.BELGIUM -> AppClientId.MEMBER_BE
        else -> AppClientId.MEMBER_NL
    }
}
