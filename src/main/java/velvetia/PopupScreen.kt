package velvetia

import app.navigation.NavigationRequest

/**
 * An info or error popup in self-scan as a screen view, named by its path.
 */
class PopupScreen(path: String) : NavigationRequest(path)
