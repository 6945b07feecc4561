package app.payment.checkout

import app.regionfeatures.RegionFeatureRepository

/**
 * Only stores the repository; it exposes nothing.
 */
internal class RegionFeatureHolder(
    internal val regionFeatureRepository: RegionFeatureRepository,
)
