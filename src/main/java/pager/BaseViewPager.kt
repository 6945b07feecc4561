package pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The base of the app's view pagers (`WrapHeightViewPager`): AndroidX's view pager. */
open class BaseViewPager(
    context: Context,
    attrs: AttributeSet?,
) : ViewPager(context, attrs)
