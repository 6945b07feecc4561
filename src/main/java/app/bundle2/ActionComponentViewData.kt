package app.bundle2

import app.analytics.event.SearchInfo

/**
 * The last search's info, kept across events so that follow-up events on the product and search
 * screens stay attributed to it.
 */
class ActionComponentViewData {
    var searchInfo: SearchInfo? = null
}
