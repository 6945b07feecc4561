package region

import app.region.Region
import app.region.RegionRepository

/**
 * The region the app runs in (the one chosen, else the one the device settings gave), as the
 * region repository holds it.
 */
class GetRegionUseCase(val regionRepository: RegionRepository) {
    operator fun invoke(): Region = regionRepository.getRegion()
}
