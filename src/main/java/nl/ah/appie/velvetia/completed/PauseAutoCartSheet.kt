/*
 * Shows the pause text in a bottom sheet, added through showCheckout under a fixed tag; while one
 * with that tag is present, no second is added.
 */
package nl.ah.appie.velvetia.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.eldevex.albertheijn.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sheet that offers the handscanner's pause while the checkout's screen is left. */
class PauseAutoCartSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.velvetia_pause_text) }

    companion object {
        private const val TAG = "PauseAutoCartSheet"

        fun showCheckout(fragmentManager: FragmentManager) {
            // show commits a fragment transaction, which would fail once state is saved, so the
            // sheet is skipped then; a sheet already found under the tag blocks a duplicate.
            if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(TAG) == null) {
                PauseAutoCartSheet().show(fragmentManager, TAG)
            }
        }
    }
}
