package velvetia

import app.navigation.NavigationRequest

/**
 * A product's popup in self-scan as a screen view, named by its path.
 */
class ProductPopupScreen(path: String) : NavigationRequest(path)
