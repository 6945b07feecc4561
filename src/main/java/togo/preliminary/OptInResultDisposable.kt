/*
 * Disposal result that removes the activity's fragment result listener for OPT_IN_RESULT_KEY when
 * the effect leaves composition.
 */
package togo.preliminary

import androidx.compose.runtime.DisposableEffectResult
import nl.ah.appie.togo.presentation.ToGoPreliminaryChecksActivity

class OptInResultDisposable(
    private val activity: ToGoPreliminaryChecksActivity,
) : DisposableEffectResult {
    override fun dispose() {
        activity.supportFragmentManager.clearFragmentResultListener("OPT_IN_RESULT_KEY")
    }
}
