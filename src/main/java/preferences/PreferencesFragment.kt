package preferences

import androidx.core.os.bundleOf
import app.profile.flutter.ProfileDestination
import app.profile.flutter.ProfileFragment

/**
 * The Preferences screen (tabs.FragmentFactory.createPreferencesFragment, NavigationStackHandler's Preferences
 * destination): the tree's Flutter profile screen app/profile/flutter/ProfileFragment opened at its preferences
 * page (ProfileDestination.PreferencesDestination, the profile module's "/overview/preferences/" route).
 */
class PreferencesFragment : ProfileFragment() {
    init {
        arguments = bundleOf("profilePage" to ProfileDestination.PreferencesDestination)
    }
}
