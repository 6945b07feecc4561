package folder

import android.view.View

/** Consumes every long click, so the view's default long-press action never runs. */
class LongClickConsumer : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
