package app.region.usecase

import app.region.Region
import app.region.RegionRepository

/**
 * Stores the region the shopper chose in the region repository, which tells its listeners when it
 * changed.
 */
class SetRegionUseCase(val regionRepository: RegionRepository) {
    operator fun invoke(region: Region) = regionRepository.setRegion(region)
}
