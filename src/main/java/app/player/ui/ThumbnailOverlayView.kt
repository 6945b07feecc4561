/*
 * Builds a thumbnail card in code. It stacks an image with a top label and a bottom-right label
 * that has a rounded background, all in one font. Labels are added after the image, so they are
 * drawn over it. Text colour and contrast shadow are applied once at the end of init.
 */
package app.player.ui

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import android.graphics.Color

class ThumbnailOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    val imageView: ImageView = ImageView(getContext())
    val topLabel: TextView = TextView(getContext())
    val bottomLabel: TextView = TextView(getContext())
    val textColor: Int = Color.WHITE
    init {
        setPadding(0, 0, 0, 0)
        topLabel.setGravity(Gravity.TOP)
        bottomLabel.setGravity(Gravity.BOTTOM)
        // The bottom label lays out its text right to left.
        bottomLabel.setTextDirection(TEXT_DIRECTION_RTL)
        topLabel.setPadding(20, 20, 20, 0)
        bottomLabel.setPadding(0, 0, 20, 20)
        topLabel.setTextSize(12F)
        bottomLabel.setTextSize(12F)
        topLabel.setLayerType(LAYER_TYPE_SOFTWARE, null)
        bottomLabel.setLayerType(LAYER_TYPE_SOFTWARE, null)
        // 536 px matches the image's maximum width, so the top label wraps within the thumbnail's
        // width.
        topLabel.setMaxWidth(536)
        // Gravity bottom-right with 20 px margins places the label's rounded background 20 px from
        // that corner. The label's padding adds another 20 px inside it, on the right and bottom.
        var params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
        params.setMargins(0, 0, 20, 20)
        bottomLabel.setLayoutParams(params)
        bottomLabel.setBackgroundResource(R.drawable.rounded_corner_view)
        imageView.setMaxWidth(536)
        imageView.setMaxHeight(302)
        // With adjusted view bounds, the image keeps its aspect ratio while it stays within 536 by
        // 302 px.
        imageView.setAdjustViewBounds(true)
        imageView.setBackgroundResource(R.drawable.layer)
        // Clips the image to the outline of its background drawable.
        imageView.setClipToOutline(true)
        var customFont = ResourcesCompat.getFont(getContext(), R.font.harabara)
        topLabel.setTypeface(customFont)
        bottomLabel.setTypeface(customFont)
        addView(imageView)
        addView(topLabel)
        addView(bottomLabel)
        applyTextStyle()
    }

    /**
     * textColor is fixed to white, whose RGB sum of 765 is not below 384. So both labels always
     * get a black shadow at offset (2, 2).
     */
    fun applyTextStyle() {
        var color = textColor
        var shadowColor = if (Color.red(color) + Color.green(color) + Color.blue(color) < 384) Color.WHITE else Color.BLACK
        var shadowX = if (Color.red(color) + Color.green(color) + Color.blue(color) < 384) -2f else 2f
        var shadowY = if (Color.red(color) + Color.green(color) + Color.blue(color) < 384) -2f else 2f
        topLabel.setTextColor(color)
        topLabel.setShadowLayer(2f, shadowX, shadowY, shadowColor)
        bottomLabel.setTextColor(color)
        bottomLabel.setShadowLayer(2f, shadowX, shadowY, shadowColor)
    }
}
