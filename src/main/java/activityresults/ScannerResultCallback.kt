/*
 * Tells the self-scan view model that the scanner closed, whatever result came back.
 */
package activityresults

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import belbetor.BelbetorViewModel

/** The self-scan screen hears that its scanner closed. */
class ScannerResultCallback(private val activity: ComponentActivity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // ViewModelProvider on the activity returns that activity's existing BelbetorViewModel,
        // creating it first if missing.
        ViewModelProvider(activity)[BelbetorViewModel::class.java].onScannerClosed()
    }
}
