/*
 * Chooses a bottom sheet dialog theme from the API level and compares the display width with a
 * maximum sheet width. The dialog is then built with that theme.
 */
package app.bottomsheet2

import com.eldevex.albertheijn.R

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

open class ThemedBottomSheetFragment : BottomSheetDialogFragment() {

    private val maxWidth by kotlin.lazy {
        resources.getDimension(R.dimen.bottom_sheet_width_max).roundToInt()
    }

    final override fun getTheme(): Int = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 -> R.style.Theme_App_BottomSheetDialog
        // For example, a 1440 px wide display with a 600 px maximum takes the wide overlay, while
        // a 540 px display takes the narrow one.
        Resources.getSystem().displayMetrics.widthPixels > maxWidth -> R.style.ThemeOverlay_AppWrifnoterest_BottomSheetDialog_Wide
        else -> R.style.ThemeOverlay_AppWrifnoterest_BottomSheetDialog
    }

    /**
     * `theme` calls `getTheme()` above, so the dialog always gets the width-based theme choice.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(requireContext(), theme)
}
