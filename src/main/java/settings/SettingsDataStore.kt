package settings

import javax.inject.Inject

/**
 * The app's settings store as the premium promo sheet holds it: injected, with no member read yet
 * (written from that one holder; nothing else in the tree names it).
 */
class SettingsDataStore @Inject constructor()
