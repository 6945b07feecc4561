package app.recycler.decoration

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.listitems.AdapterDelegateList
import androidx.core.content.ContextCompat

/**
 * Canvas-drawn section header above each row whose item implements [TitleProvider]
 * and returns a non-null title. Headers are drawn on the canvas, not as RecyclerView views.
 *
 * [getItemOffsets] reserves the header band above the row by adding extra top offset;
 * [g] fills that band with the background and the title text.
 *
 * Attach to any list that wants automatic section headers:
 *
 *   recyclerView.addItemDecoration(SectionHeaderDecoration(context))
 */
class SectionHeaderDecoration(
    val context: Context,
) : RecyclerView.ItemDecoration() {
    val headerBackground: Drawable =
        ContextCompat.getDrawable(context, R.drawable.bg_divided_block)!!
    val textX: Float =
        context.resources.getDimensionPixelSize(R.dimen.space_s).toFloat()
    private val headerHeight: Float =
        context.resources.getDimensionPixelSize(R.dimen.h4).toFloat()
    val paint =
        TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.c_loading_animation_color)
            textSize = context.resources.getDimensionPixelSize(R.dimen.text_h0).toFloat()
            isAntiAlias = true
        }
    /**
     * Band height is two vertical paddings plus one text line plus 4 px; the draw pass subtracts
     * the same 4 px.
     */
    val headerHeightPx: Float = headerHeight * 2 + paint.fontSpacing + 4

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.adapter ?: return
        // Only rows whose item returns a non-null title get the extra top band; other rows keep
        // their offsets unchanged.
        findHeaderText(parent, view, adapter) ?: return
        outRect.set(0, headerHeightPx.toInt(), 0, 0)
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.adapter ?: return
        for (child in parent.children) {
            val title = findHeaderText(parent, child, adapter) ?: continue
            val left = parent.paddingLeft

            // The band sits above the child's top margin so it covers the reserved offset, not the
            // margin.
            val top =
                child.top -
                    ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            val right = parent.width - parent.paddingRight
            val headerPx = headerHeightPx.toInt()

            // The rectangle is headerPx tall and ends 4 px above the child's top edge less its
            // margin.
            val headerRect = Rect(left, top - headerPx - 4, right, top - headerPx - 4 + headerPx)
            headerBackground.bounds = headerRect
            headerBackground.draw(canvas)
            // The baseline sits one line height below the band's top, measured from the child's
            // top without the margin.
            canvas.drawText(title, textX, child.top - headerHeightPx + paint.fontSpacing, paint)
        }
    }

    fun findHeaderText(
        parent: RecyclerView,
        child: View,
        adapter: RecyclerView.Adapter<*>,
    ): String? {
        val holder = parent.getChildViewHolder(child)!!
        val pos = holder.bindingAdapterPosition
        // An adapter that is not an AdapterDelegateList, or a position outside its items, yields
        // no header.
        val item = (adapter as? AdapterDelegateList)?.items?.getOrNull(pos)
        return (item as? TitleProvider)?.resolveTitle(context.resources)
    }

    /**
     * Implemented by list items that want a section header drawn above their row.
     * Lists whose items don't implement [TitleProvider] are unaffected.
     */
    fun interface TitleProvider {
        fun resolveTitle(res: Resources): String?
    }
}
