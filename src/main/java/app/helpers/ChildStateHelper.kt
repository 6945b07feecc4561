/*
 * Extension helpers for views: measuring a vertical offset against an ancestor, saving and
 * restoring the view state of a group's direct children, and setting relative margins from pixels
 * or dimension resources. The resource variant resolves each side to pixels and hands them to the
 * pixel variant, which writes the layout params.
 */
package app.helpers

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.view.children
import widgets.ResourceDimens

/**
 * Adds each view's y, from this view up to but not including requestedParent. For example, a child
 * at y=10 inside a container at y=20 gives 30. Returns 0 when this view is requestedParent, and
 * throws once the parent chain ends without reaching it.
 */
fun View.getRelativeY(requestedParent: View): Float {
    var currentView: View? = this
    var absoluteY = 0f
    while (currentView != requestedParent) {
        if (currentView == null) throw IllegalStateException("Could not get relative Y for $this because requested parent was not found $requestedParent")
        absoluteY += currentView.y
        currentView = currentView.parent as? View
    }
    return absoluteY
}

/**
 * All children write into one shared SparseArray keyed by view id, so children without an id save
 * nothing and children with the same id overwrite each other.
 */
fun ViewGroup.saveChildHierarchyState(): SparseArray<Parcelable> =
    SparseArray<Parcelable>().also { childViewStates ->
        children.forEach { child -> child.saveHierarchyState(childViewStates) }
    }

/**
 * Expects the array from saveChildHierarchyState; each child reads back the entry under its own
 * id.
 */
fun ViewGroup.restoreChildHierarchyState(childViewStates: SparseArray<Parcelable>) {
    for (i in 0 until childCount) {
        val v = getChildAt(i) ?: throw IndexOutOfBoundsException()
        v.restoreHierarchyState(childViewStates)
    }
}

/**
 * A zero argument keeps that side's current margin; for example, top = 0 with an existing
 * topMargin of 8 leaves 8.
 */
fun View.setMarginsRelative(
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0
) {
    val safeStart   = if (start  != 0) start  else (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart  ?: 0
    val safeTop     = if (top    != 0) top    else (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin    ?: 0
    val safeEnd     = if (end    != 0) end    else (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd    ?: 0
    // Precondition for the next line: layoutParams must be MarginLayoutParams, or the cast throws
    // ClassCastException.
    val safeBottom  = if (bottom != 0) bottom else (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(safeStart, safeTop, safeEnd, safeBottom)
    // Assigning the params back makes the view request a new layout, so the changed margins take
    // effect.
    layoutParams = layoutParams
}

fun View.setMarginsFromResources(
    @DimenRes start: Int = 0,
    @DimenRes top: Int = 0,
    @DimenRes end: Int = 0,
    @DimenRes bottom: Int = 0
) {
    // A zero resource id keeps the current margin; if a resource resolves to 0 px,
    // setMarginsRelative also keeps the current margin.
    val startRes  = if (start   != 0) ResourceDimens.getDimensionPixelSize(context, start)  else (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart  ?: 0
    val topRes    = if (top     != 0) ResourceDimens.getDimensionPixelSize(context, top)    else (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin    ?: 0
    val endRes    = if (end     != 0) ResourceDimens.getDimensionPixelSize(context, end)    else (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd    ?: 0
    val bottomRes = if (bottom  != 0) ResourceDimens.getDimensionPixelSize(context, bottom) else (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    setMarginsRelative(start = startRes, top = topRes, end = endRes, bottom = bottomRes)
}

/**
 * The functions of this file under the object name their callers use.
 */
object ChildStateHelper {

    @JvmStatic
    fun saveChildHierarchyState(group: ViewGroup): SparseArray<Parcelable> = group.saveChildHierarchyState()

    @JvmStatic
    fun restoreChildHierarchyState(group: ViewGroup, childViewStates: SparseArray<Parcelable>) =
        group.restoreChildHierarchyState(childViewStates)

    /**
     * Unlike the extension, all four sides must be given here; passing 0 keeps that side
     * unchanged.
     */
    @JvmStatic
    fun setMarginsFromResources(view: View, @DimenRes start: Int, @DimenRes top: Int, @DimenRes end: Int, @DimenRes bottom: Int) =
        view.setMarginsFromResources(start, top, end, bottom)
}
