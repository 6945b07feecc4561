/*
 * Turns every layout params object this layout manager creates or converts into a
 * MaxWidthLayoutParams. When the layout manager already has a nonzero width, it also sets that
 * object's start and end margins to half of that width. RecyclerView asks the generate methods for
 * params whenever a child has none or checkLayoutParams rejects them, so the per-item applyMargins
 * flag decides which items keep their own margins.
 */
package nl.ah.appie.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.StyleableAttributes

/**
 * Linear layout manager whose item layout params get equal start and end
 * margins derived from the layout manager's width.
 */
class MaxWidthLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context) : super(context)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return MaxWidthLayoutParams().apply {
            // Width is zero before the first layout pass, and then the margins keep their
            // defaults; with a width of 600, each side gets 300.
            applyHalfMargins(this, width)
        }
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return MaxWidthLayoutParams(c, attrs).apply {
            applyHalfMargins(this, width)
        }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // Kotlin picks the RecyclerView.LayoutParams constructor for the first branch, which keeps
        // the source's applyMargins flag; the other branches start with applyMargins true.
        return (if (lp is MaxWidthLayoutParams) {
            MaxWidthLayoutParams(lp)
        } else if (lp is RecyclerView.LayoutParams) {
            MaxWidthLayoutParams(lp)
        } else if (lp is ViewGroup.MarginLayoutParams) {
            MaxWidthLayoutParams(lp)
        } else {
            MaxWidthLayoutParams(lp)
        }).apply {
            applyHalfMargins(this, width)
        }
    }

    /**
     * Accepts only non-null params whose width is 0, MATCH_PARENT or WRAP_CONTENT; params with a
     * fixed pixel width are converted again through generateLayoutParams.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        return lp != null && lp.width <= 0
    }

    class MaxWidthLayoutParams : RecyclerView.LayoutParams {
        constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, StyleableAttributes.attrIdsSingle)
            // Index 0 is the first attribute in StyleableAttributes.attrIdsSingle; when that
            // attribute is absent, the value is true.
            applyMargins = a.getBoolean(0, true)
            a.recycle()
        }

        constructor() : super(WRAP_CONTENT, WRAP_CONTENT) {
            applyMargins = true
        }

        constructor(source: ViewGroup.MarginLayoutParams) : super(source) {
            applyMargins = true
        }

        constructor(source: ViewGroup.LayoutParams) : super(source) {
            applyMargins = true
        }

        /**
         * The cast selects the base constructor that copies only width and height, so the source's
         * margins are dropped; applyMargins is carried over only from another
         * MaxWidthLayoutParams.
         */
        constructor(source: RecyclerView.LayoutParams) : super(source as ViewGroup.LayoutParams) {
            applyMargins = (source as? MaxWidthLayoutParams)?.applyMargins ?: true
        }

        // Read from the styleable attributes, defaults to true.
        val applyMargins: Boolean
    }

    companion object {
        private fun applyHalfMargins(params: MaxWidthLayoutParams, n: Int) {
            if (n > 0) {
                if (params.applyMargins) {
                    params.marginStart = n / 2
                    params.marginEnd = n / 2
                }
            }
        }
    }
}
