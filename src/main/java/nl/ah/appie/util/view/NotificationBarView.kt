package nl.ah.appie.util.view

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.ImageTextBinding
import com.google.android.material.snackbar.ContentViewCallback
import kotlin.math.min

/**
 * A notification bar with an icon, a message and an optional action text.
 */
class NotificationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * Display width in pixels, read once on first use.
     */
    private val screenWidth: Int by lazy {
        context.run {
            resources.displayMetrics.widthPixels
        }
    }

    /**
     * Sum of the start and end snackbar insets in pixels, read once on first use.
     */
    private val maxWidth: Int
        by lazy {
            context.resources.getDimensionPixelSize(R.dimen.snackbar_inset_start) +
                    context.resources.getDimensionPixelSize(R.dimen.snackbar_inset_end)
        }

    private val binding: ImageTextBinding = ImageTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        setOrientation(HORIZONTAL)
        setGravity(Gravity.CENTER_VERTICAL)
    }

    /**
     * Sizes the bar to the screen and the navigation bar insets and places its content at the top, centred horizontally.
     */
    fun setExtended() {
        // The size is recomputed every time insets are dispatched, so navigation bar changes
        // resize the bar.
        setOnApplyWindowInsetsListener { _, insets ->
            val params = layoutParams as ViewGroup.LayoutParams
            // Without root insets the current params are reassigned unchanged.
            ViewCompat.getRootWindowInsets(rootView)?.let { windowInsets ->
                val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Width is the screen width minus the summed insets; e.g. 1080 minus 32 and 32
                // gives 1016.
                params.width = screenWidth - min(screenWidth, maxWidth)
                // Height is a fixed dimension plus the bottom navigation bar inset, so with top
                // gravity the content stays clear of the navigation bar.
                params.height = resources.getDimensionPixelSize(2131166336) + navigationBarInsets.bottom
            }
            layoutParams = params
            // The insets are returned as received rather than consumed.
            insets
        }
        setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    }

    /**
     * Intentionally empty.
     */
    override fun animateContentIn(delay: Int, duration: Int) = Unit

    /**
     * Intentionally empty.
     */
    override fun animateContentOut(delay: Int, duration: Int) = Unit

    fun setIcon(@DrawableRes icon: Int) {
        // An id of 0 keeps the current icon.
        if (icon != 0) {
            ContextCompat.getDrawable(context, icon)?.let {
                setIcon(it)
            }
        }
    }

    /**
     * Sets the icon drawable to be displayed on the left and makes the icon view visible.
     *
     * @param icon The drawable to show.
     */
    fun setIcon(icon: Drawable) = binding.image.run {
        setImageDrawable(icon)
        visibility = VISIBLE
    }

    /**
     * Sets the primary message text.
     *
     * The message is also used as the content description of the whole bar.
     *
     * @param message The string to display as the main content.
     */
    fun setMessage(message: String) {
        binding.run {
            subtitle.text = message

            // Use the message as the accessibility description of the bar.
            root.contentDescription = message
        }
    }

    /**
     * Sets the clickable action text (e.g., "Undo" or "Retry").
     *
     * The text is set, underlined, and made visible.
     *
     * @param actionMessage The string to display as the action text.
     */
    fun setActionText(actionMessage: String) = binding.text.run {
        // The underline is added to the existing paint flags.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        text = actionMessage
        visibility = VISIBLE
    }

    /**
     * Sets text color
     *
     * @param textColor The color to set
     */
    fun setTextColor(@ColorInt textColor: Int) = binding.subtitle.setTextColor(textColor)

    /**
     * Sets the action listener that is invoked when the action text is clicked.
     *
     * @param onActionClick The lambda function to execute on click.
     */
    fun setOnActionTextClicked(onActionClick: () -> Unit) = binding
        .text.setOnClickListener {
            onActionClick()
        }
}
