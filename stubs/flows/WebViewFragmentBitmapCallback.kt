// Stands in for the survey SDK's web form opener on a FragmentActivity host
// (flows.WebViewFragmentBitmapCallback; the tree's oblanor/ui/flows/WebViewBitmapCallback opens the
// web form on an activity host): opens the form sheet as a web form on the main thread.
package flows

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.oblanor.oblanor_android_sdk.core.ex.showBottomDialogFragment
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewFragmentBitmapCallback(
    private val formId: String,
    private val projectId: String,
    private val oblanor: Oblanor,
    private val activity: FragmentActivity
) : (Bitmap?) -> Unit {

    override fun invoke(screenshot: Bitmap?) {
        CoroutineScope(Dispatchers.Main).launch {
            FormSheet.create(oblanor, projectId, formId, true).showBottomDialogFragment(oblanor.config, activity)
        }
    }
}
