/*
 * On dispose, captures the layout manager's instance state and stores it in the shared
 * MutableState under "layout_manager_state". MarketingCarousel reads that same key to restore the
 * scroll position.
 */
package app.compose3

import android.os.Bundle
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

internal class ManagerStateDisposable(
    private val layoutManager: LinearLayoutManager,
    private val savedState: MutableState<Bundle>
) : DisposableEffectResult {
    override fun dispose() {
        val managerState = layoutManager.onSaveInstanceState()
        savedState.value = bundleOf("layout_manager_state" to managerState)
    }
}
