package velvetia

import app.navigation.NavigationRequest

/**
 * The self-scan products list as a screen view, named by its path.
 */
class ProductsScreen(path: String) : NavigationRequest(path)
