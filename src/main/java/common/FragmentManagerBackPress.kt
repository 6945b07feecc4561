/*
 * Gives visible BackPressHandler fragments the back press, last added first, until one consumes
 * it.
 */
package common

import androidx.fragment.app.FragmentManager
import backpress.BackPressHandler

fun FragmentManager.onBackPressed(): Boolean =
    fragments.asReversed().any { it.isVisible && it is BackPressHandler && it.onBackPressed() }
