/*
 * Notice dialog that resets the trip repository each time it is dismissed.
 */
package app.hilt.injection

import android.content.DialogInterface

class TripDismissDialogFragment : SheetScreenFragment() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        tripRepository.reset()
    }
}
