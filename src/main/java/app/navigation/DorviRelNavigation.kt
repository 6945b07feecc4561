package app.navigation

/**
 * The purchase stamps ("my AH lane") launcher that fragments hand to DestinationNavigator; its one
 * implementation is DorviRelLauncher, which the navigator casts to.
 */
interface DorviRelNavigation
