/*
 * Loads an image from a URL on a background thread, then places it in the ImageView on the UI
 * thread. Any download or decode exception is printed and yields null, and the view is then
 * cleared.
 */
package app.player.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.ImageView
import java.io.InputStream
import java.net.URL

class BitmapLoadTaskOne (private val imageView: ImageView) : AsyncTask<String, Void, Bitmap?>() {
    override fun doInBackground(vararg urls: String): Bitmap? {
        // Only urls[0] is used; execute must be called with at least one string.
        val url = urls[0]
        var bitmap: Bitmap? = null
        try {
            val inputStream: InputStream = URL(url).openStream()
            bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
    override fun onPostExecute(result: Bitmap?) {
        if (result != null) {
            imageView.setImageBitmap(result)
        } else {
            imageView.setImageDrawable(null) // Clear the ImageView
        }
    }
}
