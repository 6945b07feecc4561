package androidx.recyclerview.widget

/** The holder of a row that shows one item and keeps its views' state: [r0_2]. */
typealias StatefulViewHolder<T> = r0_2<T>
