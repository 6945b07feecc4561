package app.fragment.insets

import android.view.View
import com.eldevex.albertheijn.R

/**
 * Sets whether Compose content under this view consumes the window insets it applies (Compose's
 * `consumeWindowInsets` flag, kept in the view's tag under the same key).
 */
infix fun View.setInsetsConsumed(consumed: Boolean) {
    setTag(R.id.consume_window_insets_tag, consumed)
}
