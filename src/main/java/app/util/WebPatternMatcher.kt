package app.util

import android.util.Patterns

/**
 * Tells whether a text is a web address (Android's web URL pattern, over the whole text), as the
 * recipe scraper checks the URL a member pastes before it can be saved.
 */
class WebPatternMatcher {
    fun isWebUrl(text: String): Boolean = Patterns.WEB_URL.matcher(text).matches()
}
