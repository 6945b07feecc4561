/*
 * Provides an app bar whose collapsing header shows a title, caption and subtitle, and which sets
 * up its own scroll behaviour once attached. The constructor inflates the header, applies the
 * styled title, subtitle and colours, and can keep the title container shifted by a start margin
 * derived from the bar's width. When attached inside a CoordinatorLayout, onAttachedToWindow picks
 * the first scrollable sibling, installs ScrollBehavior for it and registers an
 * AppBarOffsetListener. ScrollBehavior lets the bar collapse by drag or nested scroll only while
 * that sibling's content is taller than the space left after a full collapse.
 */
package nl.ah.appie.util.widget

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.binding.CollapsingHeaderBinding
import listeners.AppBarOffsetListener

class AppieAppBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppBarLayout(context, attrs) {

  private val binding: CollapsingHeaderBinding

  val toolbar: Toolbar

  init {
    binding = CollapsingHeaderBinding.inflate(LayoutInflater.from(context), this)
    // The collapsing toolbar's own title is blanked and disabled, so only the header's title,
    // caption and toolbar views show the text set by setTitle.
    binding.collapsingToolbar.title = ""
    binding.collapsingToolbar.isTitleEnabled = false

    toolbar = binding.toolbar

    // use recycles the TypedArray, so the flag is copied out here for the layout handling after
    // the block.
    var titleConstrained = false
    context.obtainStyledAttributes(attrs, R.styleable.AhappUi2CollapsingHeader).use { a ->
      setTitle(a.getString(R.styleable.AhappUi2CollapsingHeader_android_title))
      // Without headerTitleColor or headerSubtitleColor, both texts fall back to
      // R.color.textPrimary.
      setTitleColor(
        a.getColor(
          R.styleable.AhappUi2CollapsingHeader_headerTitleColor,
          ContextCompat.getColor(context, R.color.textPrimary),
        ),
      )
      setSubtitle(a.getString(R.styleable.AhappUi2CollapsingHeader_headerSubtitle))
      setSubtitleColor(
        a.getColor(
          R.styleable.AhappUi2CollapsingHeader_headerSubtitleColor,
          ContextCompat.getColor(context, R.color.textPrimary),
        ),
      )
      titleConstrained =
        a.getBoolean(R.styleable.AhappUi2CollapsingHeader_headerTitleConstrainedToScrollableContent, false)
    }

    if (titleConstrained) {
      // Shift the title container by half of the width above the threshold, now and on every size change
      var lastWidth = -1
      var lastHeight = -1
      // Applies the margin immediately if the bar already has a finished layout; otherwise the
      // listener below sets it on the first layout pass.
      if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        lastWidth = width
        lastHeight = height
        val margin = resources.getDimensionPixelSize(R.dimen.ui2_default_badge_size)
        // Example: a width of 1080 px and a dimension of 40 px give a start margin of (1080 - 40)
        // / 2 = 520. At or below the dimension, the margin is left as it was.
        if (lastWidth > margin) {
          binding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = (lastWidth - margin) / 2
          }
        }
      }
      addOnLayoutChangeListener { v, left, top, right, bottom, _, _, _, _ ->
        val newWidth = right - left
        val newHeight = bottom - top
        // Comparing with the last seen size skips passes that keep the same bounds, so the margin
        // is only rewritten after a real size change.
        if (lastWidth != newWidth || lastHeight != newHeight) {
          lastWidth = newWidth
          lastHeight = newHeight

          val margin = v!!.resources.getDimensionPixelSize(R.dimen.ui2_default_badge_size)

          if (newWidth > margin) {
            binding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
              marginStart = (newWidth - margin) / 2
            }
          }
        }
      }
    }
  }

  fun setNavigationAction(action: ((View) -> Unit)?) {
    // The back icon and its description are set on every call, but a null action leaves any
    // earlier navigation listener in place.
    toolbar.setNavigationIcon(R.drawable.ui2_ic_back)
    toolbar.setNavigationContentDescription(R.string.accessibility_close_icon)
    if (action != null) {
      toolbar.setNavigationOnClickListener(action)
    }
  }

  fun setTitle(titleText: CharSequence?) {
    with(binding) {
      title.text = titleText
      toolbar.title = titleText
      caption.text = titleText
    }
  }

  fun updateSubtitleVisibility() {
    val hasSubtitle = !binding.subtitle.text.isNullOrEmpty()
    binding.subtitle.isVisible = hasSubtitle
    // The title gets a second line only when there is no subtitle sharing the header.
    binding.title.maxLines = if (hasSubtitle) 1 else 2
  }

  fun setSubtitle(subtitleText: CharSequence?) {
    binding.subtitle.text = subtitleText
    updateSubtitleVisibility()
  }

  fun setTitleColor(color: Int) {
    binding.title.setTextColor(color)
    binding.caption.setTextColor(color)
  }

  fun setSubtitleColor(color: Int) {
    binding.subtitle.setTextColor(color)
  }

  fun setTitle(@StringRes resId: Int) {
    with(binding) {
      title.setText(resId)
      toolbar.setTitle(resId)
      caption.setText(resId)
    }
  }

  fun setSubtitle(@StringRes resId: Int) {
    binding.subtitle.setText(resId)
    updateSubtitleVisibility()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Verify that a CoordinatorLayout is the parent of this appbarlayout
    if (parent !is CoordinatorLayout) return

    // Find the first scrollable view
    val scrollableView = (parent as ViewGroup).children.firstOrNull {
      // Children are scanned in order and the first RecyclerView, NestedScrollView or
      // nested-scrolling view wins. A CoordinatorLayout parent with no such child makes attachment
      // throw.
      it is RecyclerView || it is NestedScrollView || ViewCompat.isNestedScrollingEnabled(it)
    } ?: throw IllegalStateException("No instance of NestedScrollingChild or isNestedScrollingEnabled found in CoordinatorLayout")

    // Replaces whatever behavior the layout params held, binding it to the view found above.
    updateLayoutParams<CoordinatorLayout.LayoutParams> {
      behavior = ScrollBehavior(scrollableView)
    }

    addOnOffsetChangedListener(AppBarOffsetListener(this))
  }

  /**
   * Decides on each gesture whether the bar may move, using the sibling's current content size and
   * the outer bar's totalScrollRange.
   */
  inner class ScrollBehavior(val scrollableView: View) : Behavior() {
    private var savedOverScrollMode: Int? = null
    init {
      setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
          // Dragging the header follows the same rule as nested scrolls, so content that fits
          // cannot be collapsed by touching the bar.
          return allowsAppBarScroll(scrollableView)
        }
      })
    }

    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
      return if (allowsAppBarScroll(scrollableView)) {
        super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type)
      } else {
        false
      }
    }

    fun allowsAppBarScroll(scrollableView: View): Boolean {
      return when (scrollableView) {
        is RecyclerView -> {
          val rv = scrollableView
          // Example: a 1000 px list under a bar with a 200 px range lets the bar scroll only if
          // its content is taller than 800 px; 700 px gives false.
          val scrollable = rv.computeVerticalScrollRange() > scrollableView.height - totalScrollRange
          // While the list cannot scroll, overscroll is switched off and the prior mode saved.
          // Once it can scroll again, the saved mode is restored and kept for the next switch.
          if (!scrollable && rv.overScrollMode != RecyclerView.OVER_SCROLL_NEVER) {
            // save original overscroll mode
            savedOverScrollMode = rv.overScrollMode
            // set mode to disable overscrolling
            rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
          }
          if (scrollable) {
            savedOverScrollMode?.apply { rv.overScrollMode = this }
          }
          scrollable
        }
        is NestedScrollView -> {
          // Only allow scrolling when the content is taller than the height left after the total scroll range
          (scrollableView as ViewGroup).children.asIterable().first().height + scrollableView.paddingTop + scrollableView.paddingBottom > scrollableView.height - totalScrollRange
        }
        else -> {
          // Any other nested-scrolling view always allows the bar to scroll.
          true
        }
      }
    }
  }
}
