package barcodescanner

import android.app.Activity
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/**
 * The camera barcode scanner of one activity; camera callbacks run on the activity's main thread.
 */
class BarcodeScanner(activity: Activity) {
    val mainExecutor: Executor = ContextCompat.getMainExecutor(activity)
}
