/*
 * Fetches a bitmap from a URL in doInBackground and shows it in the wrapped ImageView from
 * onPostExecute. Exceptions are printed rather than thrown, so a failure reaches the UI thread as
 * null and clears the image.
 */
package app.player.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.ImageView
import java.io.InputStream
import java.net.URL

class BitmapLoadTaskTwo (private val imageView: ImageView) : AsyncTask<String, Void, Bitmap?>() {
    override fun doInBackground(vararg urls: String): Bitmap? {
        // Extra URLs passed to execute are ignored; an empty call has no element to read.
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
