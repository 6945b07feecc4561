package app.launchers.api

/**
 * The personal-offers navigation that [app.navigation.launchers.QuateVelLauncher] provides.
 */
interface QuateVelNavigation
