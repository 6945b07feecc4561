/*
 * Reads extras that must be present and throws IllegalArgumentException when they are absent.
 */
package helpers

import android.content.Intent
import android.os.Bundle

fun getRequiredInt(key: String, bundle: Bundle): Int {
    // The key is checked first because getInt alone gives 0 for a missing key.
    require(bundle.containsKey(key)) { "Missing required int extra: $key" }
    return bundle.getInt(key)
}

fun Intent.requireExtras(): Bundle = extras ?: throw IllegalArgumentException("Intent has no extras")
