/*
 * Floating preview above a time bar that holds a thumbnail, a chapter title and a timestamp, and
 * follows the scrub position horizontally. Callers feed it through updatePosition, which stores
 * progress (a horizontal position) and a filtered time position. onLayout then uses progress to
 * place the whole view, clamped within its parent, and shifts the thumbnail and timestamp inside
 * the view when it is pinned at an edge. Thumbnail size and chapter title width come from styled
 * attributes at construction, falling back to dimension resources.
 */
package app.player.ui

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min

class TimeBarPreview(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val rootLayout: LinearLayout
    private val thumbnailContainer: FrameLayout
    private val textContainer: LinearLayout
    private val thumbnailView: ImageView
    private val chapterTitle: TextView
    private val timestamp: TextView
    /**
     * Set to 10000 ms, the widest jump updatePosition accepts from the last stored time.
     */
    private val updateThresholdMs = TimeUnit.SECONDS.toMillis(10)

    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    private var previewBounds : Rect? = null

    private var progress = 0
    /**
     * -1 means no time has been stored yet, so the first updatePosition call is always accepted.
     */
    private var pendingPosition = -1L

    init {
        LayoutInflater.from(context).inflate(R.layout.time_bar_preview, this, true)
        rootLayout = findViewById(R.id.root_layout)
        thumbnailView = findViewById(R.id.thumbnail)
        chapterTitle = findViewById(R.id.chapter_title)
        timestamp = findViewById(R.id.timestamp)
        thumbnailContainer = findViewById(R.id.thumbnail_container)
        textContainer = findViewById(R.id.text_container)

        // Hidden at runtime until something shows it, while the layout editor still renders it.
        if (!isInEditMode) {
            rootLayout.visibility = View.GONE
        }
        if (attrs != null) {
            // Indices 2, 1 and 0 of the styleable give thumbnail width, thumbnail height and
            // chapter max width. recycle releases the TypedArray once it has been read.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.YouTubeTimeBarPreview, 0, 0)
            val thumbnailWidth = typedArray.getDimensionPixelSize(2, context.resources.getDimensionPixelSize( R.dimen.default_preview_thumbnail_width))
            val thumbnailHeight = typedArray.getDimensionPixelSize(1, context.resources.getDimensionPixelSize(R.dimen.default_preview_thumbnail_height))
            val chapterMaxWidth = typedArray.getDimensionPixelSize(0, context.resources.getDimensionPixelSize(R.dimen.default_preview_chapter_max_width))
            chapterTitle.maxWidth = chapterMaxWidth
            thumbnailContainer.setLayoutParams(LayoutParams(thumbnailWidth, thumbnailHeight))
            typedArray.recycle()
        }
    }

    fun resetPositions() {
        // Setting x to left zeroes any translation, which puts both children back where layout
        // placed them.
        thumbnailContainer.x = thumbnailContainer.left.toFloat()
        timestamp.x = timestamp.left.toFloat()
    }

    fun updatePosition(position: Int, positionMs: Long) {
        // progress is updated even when the time below is rejected. E.g. with 20000 stored, 31000
        // is rejected and 29000 replaces it, so the stored time moves at most 10 s per call.
        progress = position
        val lastPosition = pendingPosition
        // Positions further than the threshold from the last accepted one are not stored
        if (lastPosition != -1L &&
            (positionMs > lastPosition + updateThresholdMs || lastPosition - updateThresholdMs > positionMs)
        ) {
            return
        }
        pendingPosition = positionMs
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Worked example: a parent 1000 px wide and a view 200 px wide give maxRightPosition 800;
        // with both children at left 16, maxOffset is 16. If progress is 900 and visibleWidth()
        // returns 100, centeredOffset is 800, it stays 800, and the right-edge branch runs.
        val maxOffset = thumbnailContainer.left.coerceAtMost(textContainer.left)
        val maxRightPosition = (parent as ViewGroup).width - width
        val centeredOffset = (progress - this.visibleWidth()).toInt()
        val previewOffset = centeredOffset.coerceAtLeast(maxOffset).coerceAtMost(maxRightPosition)

        // The left check comes first, so when maxOffset equals maxRightPosition the left-edge
        // handling applies.
        if (previewOffset == maxOffset) {
            // This is the leftmost position, so we make sure we're capped at the left.
            if (thumbnailContainer.width >= textContainer.width) {
                // Thumbnail is bigger than the text, so we revert to default x positions
                resetPositions()
            } else {
                // The thumbnail is the least wide, so we set it to start at 0, after padding.
                val minX = min(thumbnailContainer.left, textContainer.left).toFloat()
                thumbnailContainer.x =
                    (progress - thumbnailContainer.visibleWidth() - paddingLeft).coerceAtLeast(minX)
                // Both edge branches place the timestamp relative to the shifted thumbnail with
                // the same formula, so it moves with the thumbnail.
                timestamp.x =
                    thumbnailContainer.x + thumbnailContainer.visibleWidth() - thumbnailContainer.paddingLeft -
                            timestamp.visibleWidth()
            }
        } else if (previewOffset == maxRightPosition) {
            // This is the rightmost position, so we make sure we're capped at the right
            if (thumbnailContainer.width >= textContainer.width) {
                // Thumbnail is bigger, we revert to default
                resetPositions()
            } else {
                // The thumbnail is the least wide, so we cap it at the right, before padding.
                val maxX = min(
                    width - thumbnailContainer.visibleWidth(), textContainer.right - thumbnailContainer.visibleWidth()
                ).toFloat()
                thumbnailContainer.x =
                    min(progress.toFloat() - (parent as ViewGroup).width + width - paddingRight, maxX) -
                            thumbnailContainer.visibleWidth()
                timestamp.x =
                    thumbnailContainer.x + thumbnailContainer.visibleWidth() - thumbnailContainer.paddingLeft -
                            timestamp.visibleWidth()
            }
        } else {
            // We are in between, so we revert to default positions
            resetPositions()
        }
        setX(previewOffset.toFloat())
        // The stored bounds are replaced whenever they differ from visibleRect(), and the stored
        // copy is inset by the horizontal padding.
        if(previewBounds != visibleRect()){
            previewBounds = visibleRect().apply {
                this.left += paddingLeft
                this.right -= paddingRight
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    companion object {
        private const val defaultValue = 0
    }
}
