/*
 * Base listener type that receives the sheet raising the event.
 */
package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

interface SheetListener {
    fun onSheetEvent(dialog: BottomSheetDialogFragment)
}
