/*
 * Shows a row of numbered dots in an inflated linear container and highlights a leading run of
 * them. setDotsQuantity must run first to build the dots with 1-based indices. setCurrentDot then
 * repaints them, and setTheme recolours the one selected drawable they share.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.dotview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import components.DotView
import app.databinding2.LinearContainerBinding
import app.input.LineSpaceComponent

internal class ToggleDotViewComponent(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    private val toggleViewBinding: LinearContainerBinding
    /**
     * Loaded once, so every selected dot holds this same instance.
     */
    private val selectedDotDrawable = ContextCompat.getDrawable(context, R.drawable.dot_view_selected_bg)
    private val dotViews = mutableListOf<IndexAndDotView>()


    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.linear_container, this, false)
        addView(view)
        toggleViewBinding = LinearContainerBinding.bind(view)
    }

    /**
     * Index is zero-based against 1-based dots: setCurrentDot(2) on five dots selects 1–3 and
     * leaves 4–5 unselected, and an index + 1 above the dot count makes single throw.
     */
    fun setCurrentDot(index: Int) {
        dotViews.map {
            it.dot.dotBinding.dotText.background =
                ContextCompat.getDrawable(it.dot.context, R.drawable.dot_view_unselected_bg)
        }

        // Dots 1 through index + 1 are shown as selected
        for (it in 1..index + 1) dotViews.single { viewObject -> viewObject.index == it }
            .let { item ->
                item.dot.dotBinding.dotText.background = selectedDotDrawable
            }
    }


    fun setDotsQuantity(qty: Int) {
        dotViews.clear()
        // For qty 4 the weight sum is 4 + 3 = 7.
        toggleViewBinding.container.weightSum = qty + (qty - 1).toFloat()
        val linearLayout = toggleViewBinding.container
        for (index in 1..qty) {
            val dotView = DotView(toggleViewBinding.root.context, linearLayout)
            dotView.dotBinding.dotText.tag = index.toString()
            dotView.dotBinding.dotText.text = index.toString()
            val lineView = LineSpaceComponent(toggleViewBinding.root.context, linearLayout)
            dotViews.add(IndexAndDotView(index, dotView))
        }
    }

    fun setTheme(theme: Theme?) {
        // A null theme keeps the current colour, and mutate() keeps the change off other users of
        // the resource.
        theme?.let {
             (selectedDotDrawable?.mutate() as GradientDrawable).setColor(
                it.headerBgColor
            )
        }
    }

    data class IndexAndDotView(val index: Int, val dot: DotView)
}
