package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's list view (the product page's list, the scroll-biased list): a RecyclerView that keeps its scroll
 * state across configuration changes, as RecyclerView saves and restores its layout manager's state.
 */
open class StatefulRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr)
