/*
 * Handles an image-pick result for a FeedbackFormFragment. When the result carries a data URI,
 * handleStorageImageResult decodes it; if that gives a bitmap, observeComponents is called and the
 * bitmap becomes the viewModel's footerBitmap. A null result, missing data or null bitmap leaves
 * everything unchanged. Any exception is printed and shown as a permission-denied snackbar.
 */
package feedback.webview

import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.handleStorageImageResult
import com.oblanor.oblanor_android_sdk.core.ex.showSnackBar

internal class ImagePickCallback(private val owner: FeedbackFormFragment) : androidx.activity.result.ActivityResultCallback<Any?> {

    override fun onActivityResult(obj: Any?) {
        val it = obj as androidx.activity.result.ActivityResult?
        val t = owner
        it?.let { result ->
            result.b?.data?.let { uri ->
                try {
                    handleStorageImageResult(
                        t.requireContext(), uri
                    )?.let { bitmap ->
                        t.viewModel.apply {
                            observeComponents()
                            footerBitmap = bitmap
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    t.binding!!.root.showSnackBar(
                        t.getString(R.string.permission_denied)
                    )
                }
            }
        }
    }
}
