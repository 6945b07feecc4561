package belbetor

import android.view.View
import androidx.lifecycle.ViewModelProvider
import nl.ah.appie.belbetor.appie.BelbetorActivity

/** A long press on the action button shows the automatic cross-off tooltip again. */
class BelbetorLongClickListener(private val activity: BelbetorActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        ViewModelProvider(activity)[BelbetorViewModel::class.java].navigateTo(BelbetorDestination.AutomaticZalvoLorTooltip)
        return true
    }
}
