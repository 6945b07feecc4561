/*
 * Reacts to a returning activity by refreshing the settings fragment's view model, but only when
 * the result code is RESULT_OK. In that case it starts the settings view data refresh in
 * viewModelScope and then calls refreshSynoVex directly.
 */
package app.ui.fragment

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger

internal class SynoVexRefreshListener(private val fragment: SynoVexSettingsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled result, or any other code, skips both refreshes.
        if (result.resultCode == Activity.RESULT_OK) {
            Logger.debug("Refreshing delivery bundle data")
            fragment.viewModel.run {
                // Runs as a coroutine, so refreshSynoVex below starts before this refresh
                // completes.
                viewModelScope.launch {
                    refreshSettingsViewData()
                }
                refreshSynoVex()
            }
        }
    }
}
