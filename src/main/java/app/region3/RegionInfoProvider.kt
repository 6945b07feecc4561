package app.region3

import app.clientid.ClientIdType
import app.config.FeatureFlagSource
import app.oauth.token.ClientId
import app.oauth.token.TokenProvider
import app.region.Region
import app.region.RegionRepository
import auth.ClientApp

/**
 * Every property reads regionRepository on each access, so a region change applies without
 * rebuilding this provider.
 */
internal class RegionInfoProvider(
    private val regionRepository: RegionRepository,
    private val timeTravelOverrides: FeatureFlagSource
) : TokenProvider {
    /**
     * Only the Netherlands and Belgium map to a client app. Every other region gets UNSUPPORTED.
     */
    override val tokenRegion: ClientApp
        get() = when (regionRepository.region) {
            Region.NETHERLANDS -> ClientApp.AH_NL
            Region.BELGIUM -> ClientApp.AH_BE
            else -> ClientApp.UNSUPPORTED
        }
    override val clientId: String
        get() = regionRepository.region.applicationCode
    override val anonymousClientId: ClientId
        get() {
            val region = regionRepository.region
            return ClientId(ClientIdType.MEMBER.forRegion(region).id, region.code)
        }
    override val memberClientId: ClientId
        get() {
            val region = regionRepository.region
            return ClientId(ClientIdType.MEMBER.forRegion(region).id, region.code)
        }
    /**
     * error() throws IllegalStateException on every read of this property.
     */
    override val defaultClientId: ClientId
        get() = error("Shouldn't be used in app")
    override val userAgent: String
        get() = regionRepository.region.code
}
