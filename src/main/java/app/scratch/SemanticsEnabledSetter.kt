/*
 * Marks the semantics as disabled when enabled is false. When enabled is true, it sets no
 * property.
 */
package app.scratch

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled

private class SemanticsEnabledSetter(private val enabled: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(s: SemanticsPropertyReceiver) {if (!enabled) s.disabled()}
}
