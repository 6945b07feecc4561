package builder

import androidx.compose.runtime.Composer

/** The layout node steps that the decompiled layouts call out of line. */
object NodeUpdater {

    /** Remembers the composite key hash and hands it to the node through [block]. */
    @JvmStatic
    fun <T> updateCompoundKey(hash: Int, composer: Composer, value: Int, block: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}
