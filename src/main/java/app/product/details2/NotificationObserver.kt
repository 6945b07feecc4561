/*
 * Observes notification resources for the product detail fragment and shows a snackbar with an
 * icon. Content shows its own string resource, an error shows a general favorites error, and any
 * other resource shows nothing. Equality and hash come from the fragment's showNotification
 * reference, so two observers for the same fragment compare equal.
 */
package app.product.details2

import androidx.lifecycle.Observer
import app.functions.FunctionDelegateAdapter
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.Resource
import app.ui.animation.NotificationSnackbar
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

class NotificationObserver(val fragment: ProductDetailFragment) : Observer<Any?>, FunctionDelegateAdapter {
    override fun functionDelegate(): Function<*> = fragment::showNotification

    override fun onChanged(newResource: Any?) {
        with(fragment) {
            // The value is cast to a resource of Int, whose content is a string resource id passed
            // on to the snackbar.
            when (val notificationResource = newResource as Resource<Int>) {
                is ContentResource -> {
                    NotificationSnackbar.factory.showWithIcon(requireView(), notificationResource.content, 2131231826)
                }

                is ErrorResource -> {
                    NotificationSnackbar.factory.showWithIcon(requireView(), com.eldevex.albertheijn.R.string.favorites_general_error, 2131232010)
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionDelegateAdapter) functionDelegate() == other.functionDelegate() else false

    override fun hashCode(): Int = functionDelegate().hashCode()
}
