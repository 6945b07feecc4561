/*
 * Holds the parcelable outcomes that the booster dialog sends back to its caller under its result
 * key.
 */
package app.callbacks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DialogResult : Parcelable {
    @Parcelize
    data object AgeError : DialogResult()

    @Parcelize
    data object Canceled : DialogResult()

    @Parcelize
    data class BoosterChangeApplied(val isEnabled: Boolean) : DialogResult()
}
