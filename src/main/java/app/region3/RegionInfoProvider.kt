/*
 * Answers TokenProvider queries from the region that RegionRepository reports. Every method reads
 * the region again on each call instead of caching it, so a region change shows up on the next
 * call.
 */
package app.region3

import app.clientid.ClientIdType
import app.config.FeatureFlagSource
import app.oauth.token.ClientId
import app.oauth.token.TokenProvider
import app.region.Region
import app.region.RegionRepository
import auth.ClientApp

internal class RegionInfoProvider(
    private val regionRepository: RegionRepository,
    private val timeTravelOverrides: FeatureFlagSource
) : TokenProvider {
    /**
     * NETHERLANDS maps to AH_NL and BELGIUM to AH_BE. Every other region falls through to
     * UNSUPPORTED instead of throwing.
     */
    override fun getTokenRegion(): ClientApp = when (regionRepository.getRegion()) {
            Region.NETHERLANDS -> ClientApp.AH_NL
            Region.BELGIUM -> ClientApp.AH_BE
            else -> ClientApp.UNSUPPORTED
        }
    override fun getClientId(): String = regionRepository.getRegion().applicationCode
    /**
     * Pairs the region's MEMBER client id with the region code.
     */
    override fun getAnonymousClientId(): ClientId {
            val region = regionRepository.getRegion()
            return ClientId(ClientIdType.MEMBER.forRegion(region).clientId, region.code)
        }
    override fun getMemberClientId(): ClientId {
            val region = regionRepository.getRegion()
            return ClientId(ClientIdType.MEMBER.forRegion(region).clientId, region.code)
        }
    /**
     * `error` throws IllegalStateException on every call, so callers must not rely on a default
     * client id.
     */
    override fun getDefaultClientId(): ClientId = error("Shouldn't be used in app")
    override fun getUserAgent(): String = regionRepository.getRegion().code
}
