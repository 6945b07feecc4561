/*
 * Functional interface that accepts or rejects a Bundle, so it can be written as a lambda.
 */
package app.fragment3

import android.os.Bundle

fun interface BundlePredicate {
    fun accepts(bundle: Bundle): Boolean
}
