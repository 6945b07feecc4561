package region

import app.region.Region
import app.region.RegionRepository

/**
 * Whether the app runs for the Dutch region, as the region repository holds it now.
 */
class IsDutchRegionUseCase(
    private val regionRepository: RegionRepository,
) {
    operator fun invoke(): Boolean = regionRepository.getRegion() == Region.NETHERLANDS

    fun isDutchRegion(): Boolean = invoke()

    fun execute(): Boolean = invoke()
}
