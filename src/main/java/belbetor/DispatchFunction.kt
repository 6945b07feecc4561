/*
 * Wraps one receiver and a kind number into a single (Any?) -> Any? callback, so one function type
 * can carry several unrelated actions: camera permission handling, an int state setter, a drawable
 * handler, a dialog launcher, a plain Function0 and a terms screen launcher. The kind is fixed at
 * construction, and invoke casts the receiver, and for kinds 1 and 2 also the argument, to the
 * type that kind expects, so a mismatch throws ClassCastException. Every kind but 2 returns Unit.
 */
package belbetor

import Uv.AdvertisementView
import android.graphics.drawable.Drawable
import app.hilt.ui.TripConfirmDialog
import app.mylist.view.CustomerServiceFragment
import app.mylist.view.DeleteCrossedOffItemsDialogFragment
import compat.SelfscanListPresenter
import ixnobex.ZalbeBexAction
import ixnobex.ZalbeBexViewState
import nl.ah.appie.belbetor.terms.TermsAndConditionsActivity
import state.MutableState

/**
 * Single function object that runs one of several callbacks, chosen by [id], on [receiver].
 */
class DispatchFunction(
    private val receiver: Any?,
    private val id: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val fragment = receiver as BelbeTorFragment
                val viewModel = fragment.viewModel
                val activity = fragment.hostActivity
                val missingPermissions = viewModel.permissionsProvider.checker.getMissingPermissions()
                // With nothing missing the view model is told at once; the rationale test runs
                // before the request branch, so a permission refused once never prompts again from
                // here.
                if (missingPermissions.isEmpty()) {
                    viewModel.onPermissionsGranted()
                } else if (missingPermissions.any { SelfscanListPresenter.shouldShowRationale(activity, it) }) {
                    // A permission was denied before: update the shown content instead of asking again.
                    val content = viewModel.viewState.flow.value as? ZalbeBexViewState.Content
                        ?: return Unit
                    val updatedViewData = content.viewData.copy(true, false)
                    // Compare-and-set retry: each pass rereads the state so a concurrent update is
                    // not overwritten, and it stops if the state is no longer Content.
                    while (true) {
                        val current = viewModel.mutableViewState.value as? ZalbeBexViewState.Content
                            ?: return Unit
                        if (viewModel.mutableViewState.compareAndSet(current, ZalbeBexViewState.Content(current.viewData.copy(true, false)))) {
                            break
                        }
                    }
                } else {
                    // Only reached when permissions are missing and none needs a rationale; the
                    // screen handles the actual request.
                    viewModel.actions.post(ZalbeBexAction.RequestCameraPermission(missingPermissions))
                }
                return Unit
            }
            1 -> {
                val value = p1 as Int
                (receiver as MutableState).setIntValue(value)
                return Unit
            }
            2 -> {
                // The only kind whose result is whatever the delegate returns.
                return AdvertisementView.onDrawableLoaded(receiver as AdvertisementView, p1 as Drawable)
            }
            3 -> {
                val fragment = receiver as CustomerServiceFragment
                DeleteCrossedOffItemsDialogFragment().show(fragment.parentFragmentManager, "DeleteCrossedOffItemsDialogFragment")
                return Unit
            }
            4 -> {
                (receiver as Function0<*>).invoke()
                return Unit
            }
            else -> {
                // Any id other than 0 to 4 lands here; a null context skips the launch.
                val context = (receiver as TripConfirmDialog).context
                if (context != null) {
                    context.startActivity(TermsAndConditionsActivity.createIntent(context, true))
                }
                return Unit
            }
        }
    }
}
