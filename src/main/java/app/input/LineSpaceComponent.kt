/*
 * Inflates a plain layout without attaching it to viewGroup and exposes it through
 * lineSpaceBinding, so the caller must add its root to a parent itself.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.PlainBinding

@SuppressLint("ViewConstructor")
class LineSpaceComponent @JvmOverloads constructor(
    context: Context,
    viewGroup: ViewGroup
) : ConstraintLayout(context){
    private val binding: PlainBinding

    init {
        // The local val shadows the field, which is then assigned once.
        val binding = PlainBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        this.binding = binding
    }

    val lineSpaceBinding: PlainBinding
        get() = binding


}
