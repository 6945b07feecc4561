/*
 * Extends WebView so a listener can follow its vertical scrolling: each scroll change first runs
 * WebView's own handling, then reports the new top offset to the ScrollCallback if one is set.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ScrollableWebView : WebView {

    private var onScrollChangedCallBack: ScrollCallback?=null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun getOnScrollChangedCallBack(): ScrollCallback? = onScrollChangedCallBack

    fun setOnScrollChangedCallBack(onScrollChangedCallBack: ScrollCallback?) {
        this.onScrollChangedCallBack = onScrollChangedCallBack
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Horizontal and old offsets are dropped, and passing null to the setter stops the
        // reports.
        onScrollChangedCallBack?.onScrolled(t)
    }

    interface ScrollCallback {
        fun onScrolled(position: Int)
    }
}
