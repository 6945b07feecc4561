package clicks

import android.view.View
import views.OverviewView

/** A merged link listener over a view; kind 3 (the product page's overview): the extra link opens its page. */
class LinkClickListener(private val view: OverviewView, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            3 -> view.openExtraLink()
        }
    }
}
