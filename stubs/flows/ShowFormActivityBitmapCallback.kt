// Stands in for the survey SDK's native form opener (flows.ShowFormActivityBitmapCallback; the tree's
// oblanor/ui/flows/FormShowLambda and ShowFormBitmapCallback are other versions of it): called with
// the screenshot taken once the host window is drawn, it opens the form sheet on the main thread
// through the Oblanor's bottom-sheet launcher.
package flows

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import callbacks.FormCallback
import com.oblanor.oblanor_android_sdk.core.ex.showBottomDialogFragment
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.oblanor.Option
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import metrics.MetricsRepository

class ShowFormActivityBitmapCallback(
    private val oblanor: Oblanor,
    private val formId: String,
    private val projectId: String,
    private val options: List<Option>,
    private val theme: Theme,
    private val formCallback: FormCallback,
    private val activity: FragmentActivity,
    private val metrics: MetricsRepository
) : (Bitmap?) -> Unit {

    override fun invoke(screenshot: Bitmap?) {
        CoroutineScope(Dispatchers.Main).launch {
            FormSheet.create(oblanor, projectId, formId, false).showBottomDialogFragment(oblanor.config, activity)
        }
    }
}
