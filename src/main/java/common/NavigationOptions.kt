package common

/** How a screen opened on a navigator's host is shown. */
class NavigationOptions
