package rm

import app.navigation.NavigationRequest

/** A page view of the football passion screens, named by the page's path. */
class PageViewEvent(path: String) : NavigationRequest(path)
