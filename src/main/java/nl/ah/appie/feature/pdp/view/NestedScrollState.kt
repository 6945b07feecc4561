package nl.ah.appie.feature.pdp.view

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * The list's scroll position as its layout manager saves it; setting it restores the position (a null leaves the
 * list at its top).
 */
internal var RecyclerView.nestedRecyclerViewScrollState: Parcelable?
    get() = layoutManager?.onSaveInstanceState()
    set(value) {
        if (value != null) layoutManager?.onRestoreInstanceState(value)
    }
