/*
 * Passes a loaded clip list to helper.setResult unless the list allows a datasource; a null result
 * is still passed on.
 */
package app.autoplay

import android.util.Log
import com.selnorix.bbnativeshared.model.MediaClipList

class LoadSuccess(
    private val result: Any?,
    private val helper: RelatedItemsHelper
) {

    operator fun invoke() {
        val result = result as MediaClipList?
        Log.d("RelatedItemsHelper", "load success\n")


        if (result != null) {

            // Either flag enables it. The string must equal "true" exactly, so "True" or null
            // falls back to the boolean field.
            val allowBlankPlaylist = (result.allowDatasource?.equals("true") == true || result.allowDatasource_boolean == true)

            // Lists that allow a datasource are not passed on
            if (!allowBlankPlaylist) {
                helper.setResult(result)
            }
        } else {
            helper.setResult(result)
        }
    }
}
