package belbetor

import android.view.View
import androidx.lifecycle.ViewModelProvider
import nl.ah.appie.belbetor.appie.BelbetorActivity

/** The toolbar's close button closes the self-scan screen through its view model. */
class NavigationClickListener(private val activity: BelbetorActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewModelProvider(activity)[BelbetorViewModel::class.java].navigateTo(BelbetorDestination.Close)
    }
}
