package tordelia

/**
 * Storage of the user settings; [PreferencesRepository] keeps them in shared preferences.
 */
interface PreferencesStorage
