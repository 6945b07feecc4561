package androidx.recyclerview.widget

import android.view.View
import fl0.DelegateViewHolder

/**
 * The holder of a list row that shows one item of type [T] and hands itself to the code that fills the row's views
 * (a lane's title and links).
 */
abstract class r0_2<T>(view: View) : DelegateViewHolder.BaseBoundViewHolder<T>(view)
