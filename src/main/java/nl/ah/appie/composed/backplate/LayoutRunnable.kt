/*
 * Deferred task that, when run, calls TitleWithBackplate.loadBackplateImages again with the saved
 * image list and listener.
 */
package nl.ah.appie.composed.backplate

import android.view.View
import image.BackplateImage
import loadresult.Result

class LayoutRunnable(
    private val view: View,
    private val backplate: TitleWithBackplate,
    private val list: List<BackplateImage>?,
    private val listener: ((Result) -> Unit)?
) : Runnable {

    override fun run() {
        backplate.loadBackplateImages(list, listener)
    }
}
