package app.navigation9

/**
 * Any enum/object/class which is used as a marker of navigation
 */
interface NavigationMarker
