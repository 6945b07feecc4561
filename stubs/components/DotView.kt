// Stands in for the survey SDK's numbered dot (components.DotView), missing from its bundled source;
// written from its caller ToggleDotViewComponent: the dot adds itself to the row it is given, with
// the weight of one, and shows its number in dotBinding.dotText.
package components

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ViewConstructor")
class DotView(context: Context, viewGroup: ViewGroup) : ConstraintLayout(context) {
    class DotBinding(val dotText: AppCompatTextView)

    val dotBinding = DotBinding(AppCompatTextView(context).apply { gravity = Gravity.CENTER })

    init {
        addView(dotBinding.dotText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewGroup.addView(this, LinearLayoutCompat.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
