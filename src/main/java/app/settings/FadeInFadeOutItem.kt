/*
 * Pairs a key with the composable wrapper that animates its content, giving the pair value
 * equality over both fields.
 */
package app.settings

import androidx.compose.runtime.Composable

internal class FadeInFadeOutItem<T>(
    val key: T,
    val transition: @Composable (@Composable () -> Unit) -> Unit,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeInFadeOutItem<*>) return false

        // Equal items need both the key and the transition to match; a null key compares through
        // != without failing.
        if (this.key != other.key) return false
        if (this.transition != other.transition) return false

        return true
    }

    override fun hashCode(): Int {
        // A null key hashes to 0, and combining with the transition hash keeps hashCode consistent
        // with equals.
        var result = key?.hashCode() ?: 0
        result = 31 * result + transition.hashCode()
        return result
    }

    override fun toString(): String {
        return "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
    }
}
