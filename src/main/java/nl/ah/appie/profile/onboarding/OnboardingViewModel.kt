/*
 * Holds GlobalUserPreferences in a lifecycle ViewModel that declares no methods of its own.
 */
package nl.ah.appie.profile.onboarding

import androidx.lifecycle.ViewModel
import userpreferences.GlobalUserPreferences

class OnboardingViewModel(private val userPreferences: GlobalUserPreferences) : ViewModel()
