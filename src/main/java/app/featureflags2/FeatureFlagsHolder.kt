/*
 * Builds one LabelMapper over the given repository when constructed and exposes it as
 * featureFlags.
 */
package app.featureflags2

import app.label.LabelMapper
import app.remoteconfig.FeatureFlagRepositoryImpl

class FeatureFlagsHolder(
	featureFlagRepository: FeatureFlagRepositoryImpl,
) {
	val featureFlags = LabelMapper(
		featureFlagRepository = featureFlagRepository,
	)
}
