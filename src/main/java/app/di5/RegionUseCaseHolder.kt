/*
 * Holds a GetRegionUseCase instance as its only read-only property.
 */
package app.di5

import region.GetRegionUseCase

class RegionUseCaseHolder(
    val getRegionUseCase: GetRegionUseCase
)
