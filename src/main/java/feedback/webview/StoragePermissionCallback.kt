/*
 * Reads a permission result as a Boolean and, when it is true, opens storage through
 * StorageOpener(owner, 1); a false result does nothing.
 */
package feedback.webview

import com.oblanor.oblanor_android_sdk.core.ex.openStorage
import storage.StorageOpener

internal class StoragePermissionCallback(private val owner: FeedbackFormFragment) : androidx.activity.result.ActivityResultCallback<Any?> {

    override fun onActivityResult(v: Any?) {
        val it = v as Boolean
        val t = owner
        when {
            it -> {
                openStorage(StorageOpener(t, 1))
            }
        }
    }
}
