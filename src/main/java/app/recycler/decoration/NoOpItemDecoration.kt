/*
 * Adds no offsets and draws nothing, keeping the base ItemDecoration behaviour.
 */
package app.recycler.decoration

import androidx.recyclerview.widget.RecyclerView

class NoOpItemDecoration : RecyclerView.ItemDecoration()
