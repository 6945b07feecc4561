/*
 * Runs one of several captured callbacks behind a single one-argument function type, with the
 * integer kind fixed at construction choosing the branch and the constructor value cast to the
 * receiver that branch needs. One branch closes the favorite store screen, and another forwards a
 * string pair to the checkout view model. Another appends the captured view to a deque, and
 * another dispatches a scanner action inside the barcode activity. Any other kind drives back
 * navigation in the FAQ dialog. A wrong receiver or state type for the chosen kind fails with a
 * ClassCastException.
 */
package app.belbetor.ui

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.dialog3.AlertDialogFragment
import dialog.showDialog
import externalurl.showExternalUrlWarning
import checkout.orderoverview.faq.FaqDialogFragment
import faqstate.FaqUiState
import java.util.ArrayDeque
import kotlinx.coroutines.launch
import navigation.createFileIntent
import nl.ah.appie.barcode.scanner.BarcodeActivity
import nl.ah.appie.barcode.scanner.ScannerAction
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import webview.WebViewIntentBuilder

// One-argument callback; kind selects which captured callback this instance runs.
class CallbackHandler(
	private val language: Any,
	private val kind: Int,
) : (Any?) -> Any?
{
	/**
	 * Every kind returns Unit except kind 2, which returns the deque, so what a caller gets back
	 * depends on kind.
	 */
	override fun invoke(state: Any?): Any? =
		when (kind) {
			0 -> {
				val fragment = language as FavoriteStoreFragment
				// The result is posted before the pop and carries an empty bundle, so the key
				// alone tells the listener the screen closed.
				fragment.setFragmentResult("favoriteStoreClosedResult", bundleOf())
				fragment.parentFragmentManager.popBackStack()
				Unit
			}
			1 -> {
				// The state must be a Pair whose two values are Strings; any other shape throws on
				// these casts.
				val pair = state as Pair<*, *>
				val first = pair.first as String
				val second = pair.second as String
				(language as BelbetorCheckoutActivity).viewModel.onResult(first, second)
				Unit
			}
			2 -> {
				@Suppress("UNCHECKED_CAST")
				val deque = state as ArrayDeque<View>? ?: ArrayDeque()
				deque.add(language as View)
				deque
			}
			3 -> {
				val destination = state as ScannerAction
				val activity = language as BarcodeActivity
				when (destination) {
					is ScannerAction.ExternalUrl ->
						showExternalUrlWarning(activity, activity.supportFragmentManager, destination.url, tag = "dialog_external_url_warning")
					is ScannerAction.ExternalPaymentsUrl ->
						showExternalUrlWarning(activity, activity.supportFragmentManager, destination.url, tag = "dialog_external_payments_url_warning")
					is ScannerAction.WebUrl ->
						activity.startActivity(WebViewIntentBuilder.from(activity, destination.url).build())
					is ScannerAction.ViewUri -> {
						val intent = Intent("android.intent.action.VIEW")
						intent.data = destination.uri
						activity.startActivity(intent)
					}
					is ScannerAction.FileUri -> {
						// A uri without a path throws here, so nothing is launched for it.
						val path = destination.uri.path
							?: throw IllegalArgumentException("Given uri does not have a path!")
						activity.startActivity(createFileIntent(activity, path))
					}
					is ScannerAction.Product ->
						activity.startActivity(activity.activityIntentFactory.productIntent(destination.id))
					ScannerAction.DorviRel ->
						activity.startActivity(activity.activityIntentFactory.dorviRelIntent())
					is ScannerAction.Overlay -> {
						activity.startActivity(activity.activityIntentFactory.overlayIntent(destination.target))
						// This is called straight after startActivity so the transition applies to
						// that launch.
						activity.overridePendingTransition(2130772028, 2130772032)
					}
					ScannerAction.DorviRelB2bError -> {
						val fragmentManager = activity.supportFragmentManager
						val builder = AlertDialogFragment.Builder()
						builder.title(2131953998)
						builder.message(2131953997)
						builder.positiveButton(2131952490, dismiss = true)
						builder.cancelable()
						showDialog(builder.build(), fragmentManager, "fragment-purchase-stamps-b2b-error-dialog")
					}
					ScannerAction.InvalidBarcode -> activity.showMessage(2131954326)
					ScannerAction.BarcodeNotFound -> activity.showMessage(2131954327)
					is ScannerAction.Lookup -> activity.lifecycleScope.launch { activity.lookup(destination) }
					is ScannerAction.Close -> activity.finish()
				}
				// This is checked after every branch, launches included, so an action flagged
				// finishesActivity also closes the scanner after its own handling.
				if (destination.finishesActivity) {
					activity.finish()
				}
				Unit
			}
			else -> {
				val viewModel = (language as FaqDialogFragment).viewModel
				// The current state is read once; Category, Question and Categories each supply
				// their own back navigation, and every other state closes the dialog.
				when (val uiState = viewModel.uiState.value) {
					is FaqUiState.Category -> viewModel.navigate(uiState.backNavigation)
					is FaqUiState.Question -> viewModel.navigate(uiState.backNavigation)
					is FaqUiState.Categories -> viewModel.navigate(uiState.backNavigation)
					else -> viewModel.navigate(FaqUiState.BackNavigation.CLOSE)
				}
				Unit
			}
		}
}
