package h50

import android.view.ViewTreeObserver
import android.widget.ImageView
import n40.ThankYouActivityBinding

/**
 * Once the page is laid out, lets the background image fill the page's height behind its content and stops listening.
 */
class ThankYouLayoutListener(
    private val backgroundImage: ImageView,
    private val binding: ThankYouActivityBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        backgroundImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val height = binding.root.height
        if (height > 0 && backgroundImage.layoutParams.height != height) {
            backgroundImage.layoutParams = backgroundImage.layoutParams.apply { this.height = height }
        }
    }
}
