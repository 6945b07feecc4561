/*
 * Reads a whole asset file as text and closes the stream afterwards.
 */
package app.webview.html

import android.content.Context

object AssetReader {
    @JvmStatic
    fun readAsset(context: Context, path: String): String =
        context.assets.open(path).bufferedReader().use { it.readText() }
}
