package eventobservers

import androidx.lifecycle.Observer
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.Resource
import com.eldevex.albertheijn.R
import com.google.android.material.snackbar.Snackbar
import nl.ah.appie.feature.pdp.view.ProductDetailFragment

/**
 * Shows the product page's messages as a snackbar: its message (a string resource), or the general error for a failure. [kind] is the
 * decompiled merged observer's case: 6 is the product page's.
 */
class EventObserver(private val fragment: ProductDetailFragment, val kind: Int) : Observer<Resource<Int>> {
    override fun onChanged(value: Resource<Int>) {
        val view = fragment.view ?: return
        val message = when (value) {
            is ContentResource -> fragment.getString(value.content)
            is ErrorResource -> fragment.getString(R.string.general_error)
            else -> return
        }
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}
