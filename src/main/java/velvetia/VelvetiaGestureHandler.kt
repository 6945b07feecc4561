package velvetia

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R

/** A double tap on the handscanner's toolbar scrolls the shopping list back to its top. */
class VelvetiaGestureHandler(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<RecyclerView>(R.id.my_list_listview)?.smoothScrollToPosition(0)
    }
}
