package app.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

class UrlThumbnailLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val thumbnail = ImageView(context)

    /**
     * Every assignment, including null or the same value, starts a new BitmapLoadTaskFour load into the
     * thumbnail.
     */
    var url: String? = null
        set(value) {
            field = value
            BitmapLoadTaskFour(thumbnail).execute(field)
        }

    init {
        // Padding is in raw pixels, not dp, so it looks smaller on dense screens.
        setPadding(32, 32, 32, 32)
        setVerticalGravity(Gravity.TOP)
        setHorizontalGravity(Gravity.RIGHT)
        addView(thumbnail)
    }
}
