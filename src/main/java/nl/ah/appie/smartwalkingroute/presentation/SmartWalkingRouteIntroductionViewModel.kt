/*
 * Holds a feature flag repository and settings as public properties and defines no behavior of its
 * own.
 */
package nl.ah.appie.smartwalkingroute.presentation

import androidx.lifecycle.ViewModel
import featureflag.FeatureFlagRepository
import settings.Settings

internal class SmartWalkingRouteIntroductionViewModel(
    val featureFlagRepository: FeatureFlagRepository,
    val settings: Settings
) : ViewModel()
