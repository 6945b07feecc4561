/*
 * Measures its one child, sizes itself to the child's rotated bounding box, and draws and
 * hit-tests the child through a pair of matrices instead of rotating the view itself. onMeasure
 * stores the box size in rotatedWidth and rotatedHeight. onLayout centres the child at its
 * unrotated size and uses that box plus gravity to rebuild forwardMatrix and inverseMatrix.
 * dispatchDraw and dispatchTouchEvent then apply those matrices. Until the first layout, both
 * matrices are identity, so drawing and touches pass through unchanged.
 */
package nl.ah.appie.util.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

// Lays out a single child view rotated by the given number of degrees.
@SuppressLint("Recycle")
open class RotateLayout : ViewGroup {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, styleAttr: Int = 0)
            : super(context, attrs, styleAttr) {
        // Reads android:rotation and android:gravity; gravity falls back to the field's TOP or
        // START value because property initializers run before this constructor body.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(
            android.R.attr.rotation,
            android.R.attr.gravity
        ))
        rotation = a.getFloat(0, 0.0f)
        setGravity(a.getInt(1, gravity))
        a.recycle()
        // Rotated content may extend into the padding, so drawing is not clipped to the padded
        // area.
        clipToPadding = false
    }

    private var translateX: Float = 0.toFloat()
    private var translateY: Float = 0.toFloat()
    private var rotatedWidth: Int = 0
    private var rotatedHeight: Int = 0
    private var rotation: Float = 0.toFloat()
    private var gravity: Int = Gravity.TOP or Gravity.START

    private val forwardMatrix = Matrix()
    private val inverseMatrix = Matrix()

    private val mappedFloatArray = FloatArray(2)
    private val pointFloatArray = FloatArray(2)

    private val viewBounds = Rect()
    private val gravityBounds = Rect()

    /**
     * The child reports dirty regions in its unrotated coordinates, so the whole layout is
     * invalidated as well.
     */
    final override fun onDescendantInvalidated(child: View, target: View) {
        invalidate()
        super.onDescendantInvalidated(child, target)
    }

    final override fun onViewAdded(view: View?) {
        // onViewAdded runs after the child is inserted, so a count above one means a second child
        // was added.
        if (childCount > 1) throw IllegalStateException("RotateLayout supports only one direct child view!")
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val currentView = getView()
        if (currentView != null) {
            val leftRightPadding = paddingStart + paddingEnd
            val topBottomPadding = paddingTop + paddingBottom
            // At 90, 270 or -90 degrees the specs and the measured sides are swapped; the exact
            // float comparison sends a value such as 90.0001 to the general branch.
            if (abs(rotation % 180.0f) == 90.0f) {
                measureChild(currentView, heightMeasureSpec, widthMeasureSpec)
                rotatedWidth = currentView.measuredHeight
                rotatedHeight = currentView.measuredWidth
            } else if (abs(rotation % 180.0f) == 0.0f) {
                measureChild(currentView, widthMeasureSpec, heightMeasureSpec)
                rotatedWidth = currentView.measuredWidth
                rotatedHeight = currentView.measuredHeight
            } else {
                measureChild(currentView, widthMeasureSpec, heightMeasureSpec)
                // Example: a 100 by 50 child at 30 degrees gives ceil(86.6 + 25) = 112 wide and
                // ceil(50 + 43.3) = 94 high.
                val radians: Double = Math.PI * 2 * rotation / 360.0
                rotatedWidth =
                    Math.ceil((currentView.measuredWidth * abs(cos(radians)) + currentView.measuredHeight * abs(
                        sin(radians)))).toInt()
                rotatedHeight =
                    Math.ceil((currentView.measuredWidth * abs(sin(radians)) + currentView.measuredHeight * abs(
                        cos(radians)))).toInt()
            }
            // resolveSize keeps the box size plus padding unless the spec is EXACTLY or its
            // AT_MOST limit is smaller.
            setMeasuredDimension(
                ViewGroup.resolveSize(rotatedWidth + leftRightPadding, widthMeasureSpec),
                ViewGroup.resolveSize(rotatedHeight + topBottomPadding, heightMeasureSpec)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The matrices are rebuilt when the bounds change or a layout was requested, which covers
        // rotation, gravity and child size changes.
        if (!changed && !isLayoutRequested) return
        val width = right - left
        val height = bottom - top
        val currentView = getView()
        if (currentView != null) {
            val innerLeft = paddingStart
            val innerRight = width - paddingEnd
            val innerTop = paddingTop
            val innerBottom = height - paddingBottom
            // Indexed assignment here calls Rect.set(left, top, right, bottom).
            viewBounds[innerLeft, innerTop, innerRight] = innerBottom
            // The child is laid out centred at its unrotated measured size; the matrices then move
            // its drawing to the gravity position.
            val statViewLet = (width - currentView.measuredWidth) / 2
            val statViewRight = statViewLet + currentView.measuredWidth
            val statViewTop = (height - currentView.measuredHeight) / 2
            val statViewBottom = statViewTop + currentView.measuredHeight
            // Example: in a 300 by 200 layout without padding, a 112 by 94 box with TOP or START
            // gravity gives translateX -94 and translateY -53. The inverse matrix then moves the
            // rotated child's centre (150, 100) to (56, 47), the centre of a box at the top-left
            // corner.
            translateX = -((width - rotatedWidth) / 2.0f)
            translateY = -((height - rotatedHeight) / 2.0f)
            Gravity.apply(gravity, rotatedWidth, rotatedHeight, viewBounds, gravityBounds)
            val deltaX = gravityBounds.left - viewBounds.left
            val deltaY = gravityBounds.top - viewBounds.top
            translateX += paddingStart + deltaX
            translateY += paddingTop + deltaY
            currentView.layout(statViewLet, statViewTop, statViewRight, statViewBottom)
            // The forward matrix maps layout coordinates into the child's unrotated coordinates;
            // its inverse is used for drawing, so the two stay consistent.
            forwardMatrix.apply {
                reset()
                postTranslate(-translateX, -translateY)
                postRotate(rotation, width / 2.0f, height / 2.0f)
                invert(inverseMatrix)
            }
        }
    }

    final override fun dispatchDraw(canvas: Canvas) {
        canvas.apply {
            save()
            // Rotation and gravity offset apply only to the child's drawing, and the canvas state
            // is restored afterwards.
            concat(inverseMatrix)
            super.dispatchDraw(this)
            restore()
        }
    }

    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.getX()
        val y = event.getY()
        pointFloatArray[0] = x
        pointFloatArray[1] = y
        // Maps the touch into the child's unrotated coordinates, then restores the original
        // location so code above this view sees the event unchanged.
        forwardMatrix.mapPoints(mappedFloatArray, pointFloatArray)
        event.setLocation(mappedFloatArray[0], mappedFloatArray[1])
        val result = super.dispatchTouchEvent(event)
        event.setLocation(pointFloatArray[0], pointFloatArray[1])
        return result
    }

    fun getView(): View? {
        // Returns the single child, or null while the layout is empty.
        return if (childCount > 0) getChildAt(0) else null
    }

    final override fun getRotation(): Float {
        return rotation
    }

    fun getGravity(): Int {
        return gravity
    }

    fun setGravity(value: Int) {
        gravity = value
        // Fills in a missing axis: CENTER_VERTICAL alone becomes CENTER_VERTICAL or START, and 0
        // becomes TOP or START.
        if ((gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0)
            gravity = gravity or Gravity.START
        if ((gravity and Gravity.VERTICAL_GRAVITY_MASK) == 0)
            gravity = gravity or Gravity.TOP
        requestLayout()
        invalidate()
    }

    /**
     * Does not call super, so the view's own render rotation is unchanged; only the child's
     * drawing and touch mapping are rotated, after the next layout.
     */
    override fun setRotation(degrees: Float) {
        rotation = degrees
        requestLayout()
        invalidate()
    }
}
