package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The dialog checks only the host activity for this listener when showing two buttons.
 */
interface ButtonSheetListener : SheetListener {
    /**
     *  Primary button click event.
     * */
    fun onPrimaryAction(dialog: BottomSheetDialogFragment)

    /**
     *  Secondary button click event.
     * */
    fun onSecondaryAction(dialog: BottomSheetDialogFragment)
}
