/*
 * A LinearLayoutCompat that inflates the divider row straight into the given parent ViewGroup,
 * attaching it there rather than to itself.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.databinding2.DividerRowBinding

// custom view to show a line separator
@SuppressLint("ViewConstructor")
class SeparatorView(
    context: Context,
    viewGroup: ViewGroup
) : LinearLayoutCompat(context) {

    val separatorBinding = DividerRowBinding.inflate(
        LayoutInflater.from(context),
        viewGroup,
        true
    )
}
