/*
 * Requires implementers to expose a FeatureFlagRepositoryImpl through the read-only source
 * property.
 */
package app.label

import app.remoteconfig.FeatureFlagRepositoryImpl

interface HasSource {
    val source: FeatureFlagRepositoryImpl
}
