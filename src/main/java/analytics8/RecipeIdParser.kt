/*
 * Takes a numeric recipe id from a URI path. It tries three path prefixes in order and parses the
 * digits captured by the first pattern that matches, for example "/r/123abc" gives 123.
 */
package analytics8

import android.net.Uri

class RecipeIdParser {

    val patterns = arrayOf(
        "^/r/([0-9]*)".toRegex(),
        "^/oblavik/recept/R-R([0-9]*)".toRegex(),
        "^/oblavik/step-by-step/([0-9]*)".toRegex(),
    )

    fun extractRecipeId(uri: Uri?): Long? {
        val path = uri?.path ?: return null

        // The path is null for a null URI or a URI without a path, and the early return then gives
        // null before any pattern runs.
        val matchers = patterns.map { it.toPattern().matcher(path) }
        val matchingMatcher = matchers.find { it.find() }
        // Since [0-9]* can match nothing, an empty group makes toLongOrNull()
        // return null.
        return matchingMatcher?.group(1)?.toLongOrNull()
    }
}
