/*
 * Inflates one label row straight into the given parent when constructed and exposes its bindings;
 * NumericRatingComponent creates one for each rating value.
 */
package app.quatetec.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.databinding2.LabelRowBinding

@SuppressLint("ViewConstructor")
class NumericItemView(
    context: Context,
    parent: ViewGroup
) : LinearLayoutCompat(context) {

    /**
     * The row is attached to parent at once, so it shows up as soon as the view is constructed.
     */
    val numericItemBinding = LabelRowBinding.inflate(
        LayoutInflater.from(
            context
        ), parent, true
    )

    /** The same row's views. */
    val itemBinding: LabelRowBinding
        get() = numericItemBinding
}
