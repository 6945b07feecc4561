package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 *  Notified when the bottom sheet is cancelled.
 * */
interface CancelListener {
    /**
     * Called on cancel only, not on dismiss(), and separately for the activity and the parent
     * fragment.
     */
    fun onSheetCancelled(dialog: BottomSheetDialogFragment)
}
