/*
 * Renders a value passed to invoke, using one of two renderers chosen by type. Type 0 draws a
 * reopen Resource onto a CyreTorFragment, and any other number passes a BundlePrice to an
 * OrderDetailFragment's bottom bar. Because the class is a function of Any?, a single type can
 * serve both fragments as a callback.
 */
package reopen.order

import com.eldevex.albertheijn.R

import android.app.ProgressDialog
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dialog3.setStyledTitle
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import nl.ah.appie.framework.network.error.UserActionRequiredException
import orderdetail.OrderDetailFragment
import orderdetail.OrderDetailViewModel

class ReopenStateHandler(
    private val fragment: Fragment,
    private val type: Int // 0 = Reopen, 1 = BottomBar
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Unchecked casts: type 0 requires a CyreTorFragment and Resource values,
                // otherwise a ClassCastException is thrown.
                val resource = p1 as Resource<Unit>?
                val activity = fragment as CyreTorFragment
                when (resource) {
                    is ContentResource -> {
                        // activityIntentFactory is lateinit, so the fragment must already be
                        // injected before a ContentResource arrives.
                        val intent = activity.activityIntentFactory.createContactIntent()
                        activity.startActivity(intent)
                    }

                    is LoadingResource -> {
                        activity.progressDialog?.dismiss()
                        // The previous dialog is dismissed and cleared before the new one is
                        // built, so at most one dialog is held at a time.
                        activity.progressDialog = null
                        val dialog = ProgressDialog(ContextThemeWrapper(activity.activity, R.style.LoadingDialogTheme))
                        dialog.setMessage(activity.getString(R.string.ordering_loading_label))
                        dialog.setCancelable(false)
                        dialog.show()
                        // The dialog is stored only after show(), so the fragment's onDestroyView
                        // can dismiss it later.
                        activity.progressDialog = dialog
                    }

                    is ErrorResource -> {
                        if (resource.error is UserActionRequiredException) {
                            // The loading dialog is left open here, and the fragment's
                            // onDestroyView dismisses it.
                            activity.closeFragment()
                        } else {
                            activity.progressDialog?.dismiss()
                            activity.progressDialog = null
                            val orderErrorMessage = activity.getString(R.string.ordering_order_error_message)
                            val builder = AlertDialog.Builder(activity.requireContext())
                            builder.setCancelable(true)
                            builder.setStyledTitle(activity.getString(R.string.ordering_order_error_title))
                            builder.setMessage(orderErrorMessage)
                            // This button only dismisses the dialog, so the fragment stays open,
                            // whereas the fragment's own showReopenState closes it.
                            builder.setPositiveButton(
                                activity.getString(R.string.subscription_ok_button),
                                { dialog, _ -> dialog.dismiss() }
                            )
                            val showDialog = builder.create()
                            showDialog.show()
                            // The error dialog is kept in progressDialog, so it goes through the
                            // same dismissal path as the loading dialog.
                            activity.progressDialog = showDialog
                        }
                    }

                    null -> Unit
                }
            }

            else -> {
                // Any type other than 0 reaches this branch. A p1 that is null or not a
                // BundlePrice fails this cast, and a fragment that is not an OrderDetailFragment
                // fails the next one.
                val value = p1 as OrderDetailViewModel.BundlePrice
                (fragment as OrderDetailFragment)
                    .bindBottomBarState(value)
            }
        }
    }
}
