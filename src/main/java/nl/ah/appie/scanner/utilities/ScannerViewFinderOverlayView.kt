/*
 * Dims the whole view and cuts a rounded transparent window for the scan area, with a corner
 * bitmap drawn at each of the window's four corners. The window rect is recomputed from the view
 * width, the finder width and height, and the top margin whenever any of these changes, and it is
 * always centred horizontally. getScanAreaMargins and setViewfinderFrom convert between that rect
 * and a MarginsWithUnit in pixels. Both read width and height, which are 0 before layout.
 */
package nl.ah.appie.scanner.utilities

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.VectorDrawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MarginsWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import app.ui.theme2.ThemeAttrIds
import app.scanner.util.UnitConverter

@SuppressLint("Recycle")
class ScannerViewFinderOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val overlayPaint = Paint().apply {
        isAntiAlias = true
        color = 0xA0000000.toInt() // Semi-transparent black
        style = Paint.Style.FILL
    }

    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // Creates transparent cutout
    }

    private val cornerRadius: Float = resources.getDimension(2131166434)

    public var overlayColor: Int = 0xa0000000.toInt()
        set(color) {
            field = color
            overlayPaint.color = color
            invalidate() // Redraw when color changes
        }

    private var viewFinderRect = RectF()
    /**
     * updateViewFinderRect does not call invalidate, so a new size or margin appears on the next
     * draw.
     */
    var viewFinderWidth: Float = 400f // Default width, you can customize it
        set(value) {
            field = value
            updateViewFinderRect()
        }
    var viewFinderHeight: Float = 300f // Default height
        set(value) {
            field = value
            updateViewFinderRect()
        }

    var viewFinderTopMargin: Float = 400f // Default top margin
        set(value) {
            field = value
            updateViewFinderRect()
        }


    /**
     * The drawable is rasterised once at its intrinsic size, so onDraw can blit it with source and
     * destination rects; the !! throws if the resource yields no drawable.
     */
    private val cornerBitmap: Bitmap =
        (ResourcesCompat.getDrawable(
            resources,
            R.drawable.viewfinder_corner,
            context.theme
        )!!) // any drawable: the corner resource here is a bitmap
            .let { drawable ->
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).let { bitmap ->
                    Canvas(bitmap).also { canvas ->
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                    }
                    bitmap
                }
            }



    private val bitmapPaint = Paint()

    /**
     * bitmapSrc always covers the whole bitmap; bitmapRect is reused on every draw, so onDraw
     * allocates nothing.
     */
    private val bitmapSrc = Rect().apply { set(0, 0, cornerBitmap.width, cornerBitmap.height) }

    private val bitmapRect = Rect()



    init {
        // Software layer, so the CLEAR cutout clears the overlay pixels instead of punching
        // through to whatever is drawn beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Indices into ThemeAttrIds.themeAttrIds are 2 for the colour, 3 for the width, 0 for the
        // height and 1 for the top margin. A missing attribute yields 0 and overrides the field
        // default, for example a transparent overlay. Width is still 0 here, so onSizeChanged
        // recomputes the rect later.
        context.obtainStyledAttributes(attrs, ThemeAttrIds.themeAttrIds).apply {
            overlayColor = getColor(2, 0)
            viewFinderWidth = getDimension(3, 0f)
            viewFinderHeight = getDimension(0, 0f)
            viewFinderTopMargin = getDimension(1, 0f)
            recycle()
        }
    }

    /**
     * With width 1080 and viewFinderWidth 400, left is 340 and right is 740; with top 400 and
     * height 300, bottom is 700.
     */
    private fun updateViewFinderRect() {
        val left = (width - viewFinderWidth) / 2f
        val top = viewFinderTopMargin
        val right = width - left
        val bottom = top + viewFinderHeight
        viewFinderRect.set(left, top, right, bottom)
    }

    fun getScanAreaMargins(): MarginsWithUnit {
        val topMargin = FloatWithUnit(viewFinderTopMargin, MeasureUnit.PIXEL)
        // With height 1920, top margin 400 and finder height 300, the bottom margin is 1220. Left
        // and right are always equal because the rect is centred.
        val bottomMargin =
            FloatWithUnit(height - (viewFinderTopMargin + viewFinderHeight), MeasureUnit.PIXEL)
        val leftMargin = FloatWithUnit((width - viewFinderWidth) / 2f, MeasureUnit.PIXEL)
        val rightMargin = FloatWithUnit((width - viewFinderWidth) / 2f, MeasureUnit.PIXEL)
        return MarginsWithUnit(leftMargin, topMargin, rightMargin, bottomMargin)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw full overlay
        canvas.drawPaint(overlayPaint)
        // Cut out viewfinder area
        canvas.drawRoundRect(viewFinderRect, cornerRadius, cornerRadius, clearPaint)
        // The top-left corner is drawn unrotated at the bitmap's native size, anchored at the
        // rect's top-left.
        bitmapRect.set(
            viewFinderRect.left.toInt(),
            viewFinderRect.top.toInt(),
            viewFinderRect.left.toInt() + cornerBitmap.width,
            viewFinderRect.top.toInt() + cornerBitmap.height,
        )
        canvas.drawBitmap(cornerBitmap, bitmapSrc, bitmapRect, bitmapPaint)


        canvas.save()
        // The call resolves to the private Rect.offset extension, with the other offset defaulting
        // to 0. With a rect width of 400 and a bitmap width of 40, the shift is 360, moving to the
        // top-right corner, where a 90 degree turn about the bitmap centre points the art at that
        // corner. Each rotation is undone before the next move.
        bitmapRect.offset(viewFinderRect.width().toInt() - cornerBitmap.width)
        canvas.rotate(90f, bitmapRect.exactCenterX(), bitmapRect.exactCenterY())
        canvas.drawBitmap(cornerBitmap, bitmapSrc, bitmapRect, bitmapPaint)
        canvas.rotate(-90f, bitmapRect.exactCenterX(), bitmapRect.exactCenterY())
        // The bitmap moves down to the bottom-right and is turned 180 degrees, then moves back
        // left to the bottom-left and is turned 270 degrees.
        bitmapRect.offset(top = viewFinderRect.height().toInt() - cornerBitmap.height)
        canvas.rotate(180f, bitmapRect.exactCenterX(), bitmapRect.exactCenterY())
        canvas.drawBitmap(cornerBitmap, bitmapSrc, bitmapRect, bitmapPaint)
        canvas.rotate(-180f, bitmapRect.exactCenterX(), bitmapRect.exactCenterY())
        bitmapRect.offset(-(viewFinderRect.width().toInt() - cornerBitmap.width))
        canvas.rotate(270f, bitmapRect.exactCenterX(), bitmapRect.exactCenterY())
        canvas.drawBitmap(cornerBitmap, bitmapSrc, bitmapRect, bitmapPaint)
        canvas.rotate(-270f, bitmapRect.exactCenterX(), bitmapRect.exactCenterY())



        // restore pairs with save; the rotations were already undone, so this only guards the
        // canvas state.
        canvas.restore()

    }

    // Moves the rect by the given horizontal and vertical offsets
    private fun Rect.offset(left: Int = 0, top: Int = 0) {
        set(this.left + left, this.top + top, this.right + left, this.bottom + top)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Horizontal centring depends on the width, which is known only from here on.
        updateViewFinderRect()
    }


    /**
     * Left and right margins are converted against the width, and top and bottom against the
     * height. Each assignment below recomputes the rect. Because the left and right margins are
     * summed and the rect is re-centred, left 100 and right 300 on width 1080 give a width of 680
     * but an actual left of 200. The bottom margin only sets the height.
     */
    fun setViewfinderFrom(scanAreaMargins: MarginsWithUnit) {
        val viewfinderLeft =
            UnitConverter.toPixels(
                scanAreaMargins.left,
                this.resources,
                width
            )
        val viewfinderRight =
            UnitConverter.toPixels(
                scanAreaMargins.right,
                this.resources,
                width
            )
        val viewfinderTop =
            UnitConverter.toPixels(
                scanAreaMargins.top,
                this.resources,
                height
            )
        val viewfinderBottom =
            UnitConverter.toPixels(
                scanAreaMargins.bottom,
                this.resources,
                height
            )
        viewFinderHeight = height - viewfinderBottom - viewfinderTop
        viewFinderWidth = width - viewfinderLeft - viewfinderRight
        viewFinderTopMargin = viewfinderTop
    }
}
