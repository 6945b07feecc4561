/*
 * Rebuilds a rating bar's progress drawable so that vector star images can be used. Vector layers
 * are rasterized to bitmaps, and each bitmap becomes a rounded shape tiled horizontally by a
 * BitmapShader. createRatingDrawable walks the drawable tree recursively from init and clips only
 * the progress and secondaryProgress layers. The first bitmap it meets is remembered in
 * starBitmap, and onMeasure sizes the bar from that bitmap times numStars.
 */
package nl.ah.appie.util.view.ratingbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.graphics.drawable.DrawableWrapper
import androidx.appcompat.widget.AppCompatRatingBar
import com.eldevex.albertheijn.R
import imaging.ImageTransformer
import styles.Styleables

class VectorRatingBar(context: Context, attrs: AttributeSet?) :
    AppCompatRatingBar(context, attrs, com.appsflyer.R.attr.ratingBarStyle) {

    /**
     * This is set to the first tile bitmap that createRatingDrawable handles. It stays null if no
     * bitmap or vector layer is found, and then onMeasure keeps the superclass size.
     */
    private var starBitmap: Bitmap? = null

    init {
        // A missing progress width yields 0, which sends vector layers to the intrinsic-size
        // branch.
        val array: TypedArray = context.theme.obtainStyledAttributes(attrs, Styleables.VectorRatingBar, 0, 0)

        // Attribute index 0 holds the progress width
        val ratingDrawable = createRatingDrawable(progressDrawable, false,
                array.getDimension(0, 0F).toInt())
        // The cast succeeds only when the top-level drawable is a LayerDrawable, because every
        // other branch returns the input itself or a shape or clip drawable.
        setProgressDrawable(ratingDrawable as LayerDrawable)

        array.recycle()
    }

    private fun getDrawableShape(): Shape {
        val r = 5f
        val outerR = floatArrayOf(r, r, r, r, r, r, r, r)
        return RoundRectShape(outerR, null, null)
    }

    @SuppressLint("RestrictedApi")
    fun createRatingDrawable(drawable: Drawable, clip: Boolean, progressWidth: Int): Drawable {
        // Wrappers are changed in place: the inner drawable is replaced, and the same wrapper
        // falls through to the final return.
        if (drawable is DrawableWrapper) {
            val d = drawable.wrappedDrawable
            if (d != null) {
                val newD = createRatingDrawable(d, clip, progressWidth)
                drawable.wrappedDrawable = newD
            }
        } else if (drawable is LayerDrawable) {
            val numberOfLayers = drawable.numberOfLayers
            val outDrawables = arrayOfNulls<Drawable>(numberOfLayers)
            for (i in 0 until numberOfLayers) {
                val id = drawable.getId(i)
                // Only the progress and secondaryProgress layers are clipped, so the background
                // row shows in full while the clip level sets how much of the filled row is
                // visible.
                outDrawables[i] = createRatingDrawable(drawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress, progressWidth)
            }
            val newDrawable = LayerDrawable(outDrawables)
            // The ids are copied so the rating bar can still find its progress layers by id.
            for (i in 0 until numberOfLayers) newDrawable.setId(i, drawable.getId(i))
            return newDrawable
        } else if (drawable is BitmapDrawable) {
            val tileBitmap: Bitmap = drawable.bitmap
            if (starBitmap == null) {
                //Set default size
                starBitmap = tileBitmap
            }
            val shapeDrawablePre21 = ShapeDrawable(getDrawableShape())
            // Repeating across and clamping down turns one star bitmap into a row as wide as the
            // bounds; for example, a 24 px tile in a 120 px wide bar shows five stars.
            val bitmapShader = BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            shapeDrawablePre21.paint.shader = bitmapShader
            shapeDrawablePre21.paint.colorFilter = drawable.paint.colorFilter
            if (clip) {
                // A horizontal clip from the start edge reveals the row left to right as the level
                // rises.
                return ClipDrawable(shapeDrawablePre21, Gravity.START, ClipDrawable.HORIZONTAL)
            } else {
                return shapeDrawablePre21
            }
        } else if (drawable is VectorDrawable) {
            // A non-zero progress width rasterizes the vector into a square of that many pixels;
            // otherwise the vector's intrinsic size is used. In both cases the result goes back
            // through the bitmap branch.
            if (progressWidth != 0) {
                val mutableBitmap = Bitmap.createBitmap(progressWidth, progressWidth, Bitmap.Config.ARGB_8888)
                val c = Canvas(mutableBitmap)
                drawable.setBounds(0, 0, c.width, c.height)
                drawable.draw(c)
                val tileBitmap = ImageTransformer.transform(mutableBitmap, 8888, 0, 0, resources.getDimension(R.dimen.spacing_1x).toInt(),
                        0)
                return createRatingDrawable(BitmapDrawable(resources, tileBitmap), clip, progressWidth)
            } else {
                val mutableBitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                        drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val c = Canvas(mutableBitmap)
                drawable.setBounds(0, 0, c.width, c.height)
                drawable.draw(c)
                val tileBitmap = ImageTransformer.transform(mutableBitmap, 8888, resources.getDimension(R.dimen.spacing_1x).toInt(), 0,
                        resources.getDimension(R.dimen.spacing_1x).toInt(), 0)
                return createRatingDrawable(BitmapDrawable(resources, tileBitmap), clip, progressWidth)
            }
        }
        return drawable
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        starBitmap?.let {
            // The width asks for one tile per star, so 24 px times 5 stars requests 120;
            // resolveSizeAndState then reconciles that with the parent's spec.
            setMeasuredDimension(View.resolveSizeAndState(it.width * numStars, widthMeasureSpec, 0),
                    View.resolveSizeAndState(it.height, heightMeasureSpec, 0))
        }
    }
}
