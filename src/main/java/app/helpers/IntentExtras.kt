package app.helpers

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/**
 * Requires that this [Intent] has [Bundle] arguments
 */
val Intent.requireExtras: Bundle
    /**
     * Throws IllegalStateException when the intent carries no extras.
     */
    get () = extras ?: error("Intent $this has no arguments.")

/**
 * Puts [destination]'s order index as [Int] to [Intent]
 */
fun Intent.putEnumExtra(key: String, destination: Enum<*>) {
    // Only the ordinal is stored. Reordering the enum constants changes which value a reader gets
    // back.
    putExtra(key, destination.ordinal)
}

/**
 * Puts parcelable [Intent] extra
 */
fun Intent.putParcelableExtra(key: String, parcelable: Parcelable?) {
    putExtra(key, parcelable)
}
