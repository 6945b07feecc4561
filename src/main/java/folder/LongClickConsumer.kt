package folder

import android.view.View

/**
 * Takes every long click on the view it is set on (the bonus folder's web view), so the view's own
 * long-press handling does not run.
 */
class LongClickConsumer : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
