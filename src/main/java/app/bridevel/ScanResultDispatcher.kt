/*
 * Keeps the latest barcode and delivers it to the listener on the handler's thread, running inline
 * when already on it. updateBarcode stores the value and then dispatches it, and a null barcode
 * delivers nothing.
 */
package app.bridevel

import android.os.Handler
import nl.ah.appie.dto.belbetor.EanRis

class ScanResultDispatcher(private val handler: Handler) {

    var listener: Listener? = null
    var barcode: String? = null
    var eanRisList: List<EanRis> = emptyList()

    fun dispatchBarcode() {
        barcode?.also { barcode ->
            val block = { listener?.onBarcode(barcode) }
            // Run directly when already on the handler's thread, otherwise post to it
            if (handler.looper.thread == Thread.currentThread()) {
                block()
            } else {
                handler.post { block() }
            }
        }
    }

    fun updateBarcode(barcode: String?) {
        this.barcode = barcode
        dispatchBarcode()
    }

    fun interface Listener {
        fun onBarcode(barcode: String)
    }
}
