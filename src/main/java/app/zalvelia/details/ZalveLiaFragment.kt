/*
 * Shows the order screen by rendering ZalveLiaComposables.content in a themed ComposeView, and
 * carries out the SupportAction values that arrive on viewModel.events. Clicks go to the view
 * model, which posts actions. onViewCreated collects those events, and handleUIActions turns each
 * one into a back-stack pop, a snackbar, a PDF viewer, a complaint web form or an Oblanor event.
 * The fragment-scoped view model also supplies the analytics screen view provider.
 */
package app.zalvelia.details

import app.windowsize.rememberWindowSizeClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.oblanor.triggerEvent
import app.support.SupportAction as Action
import app.theme5.AppThemeFromSettings
import app.ui.animation.NotificationSnackbar
import app.web.FormField
import app.web.WebPage
import pdf.PdfIntentLauncher
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewmodel.CreationExtras
import web.WebActivityLauncher
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor

open class ZalveLiaFragment: InjectableFragmentBase(), ScreenViewHost {

	//region Properties
	@Inject
	lateinit var oblanor: Lazy<Oblanor>

	/**
	 * Resolves to this fragment, so the store, factory and extras all come from it and the view
	 * model is scoped to the fragment rather than its activity; NONE skips the locking of a
	 * synchronized lazy.
	 */
	private val viewModelStoreOwner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
	internal val viewModel: ZalveLiaViewModel by ViewModelLazy(
		ZalveLiaViewModel::class,
		storeProducer = { viewModelStoreOwner.value.viewModelStore },
		factoryProducer = { (viewModelStoreOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
		extrasProducer = { (viewModelStoreOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
	)
	//endregion

	//region Methods - ScreenViewHost
	override val screenViewProvider: ScreenViewProvider get() = viewModel
	//endregion

	//region Methods
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val ctx = requireContext()
		return ComposeView(ctx).apply {
			// The composition is disposed when the view's lifecycle is destroyed, which follows
			// the fragment's view rather than the fragment itself.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				val settings = rememberWindowSizeClass(this@apply)
				AppThemeFromSettings(
					settings,
					content = ZalveLiaComposables.content,
				)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewLifecycleOwner.lifecycleScope.launch {
			// Collection runs while the view lifecycle is at least CREATED and is cancelled once
			// that lifecycle is destroyed, so actions never reach a view that is gone.
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				viewModel.events.collect(::handleUIActions)
			}
		}
	}
	//endregion

	//region Helper Methods
	private fun handleUIActions(action: Action) = when (action) {
		Action.Close -> parentFragmentManager.popBackStack()
		Action.ShowInvoiceError -> {
			NotificationSnackbar.showShort(requireView(), 2131953455)
		}
		is Action.OpenInvoice -> {
			with(action) {
				PdfIntentLauncher.openPdf(
					requireContext(),
					pdfFile,
					PdfIntentLauncher.DialogTexts(
						openDialogTitle = getString(2131953454),
						noViewerInstalledDialogMessage = getString(2131953456),
						dialogOk = getString(2131952490),
						dialogCancel = getString(2131952482),
					)
				)
			}
		}
		is Action.OpenComplaintForm -> {
			val ctx = requireContext()
			val builder = WebActivityLauncher.Factory.forRegistration(
				context = ctx,
				type = WebPage.CUSTOMER_SERVICE_COMPLAINT_FORM
			)
			// The order id reaches the web form as a web-flow query parameter, keyed by
			// FormField.ORDER_ID's id.
			with(action) {
				builder.enableFederatedLoginWithoutHistory()
				builder.addWebFlowQueryParam(FormField.ORDER_ID.id, orderId)
			}
			startActivity(builder.createIntent())
		}
		is Action.OpenOblanorForm -> {
			// oblanor is a dagger Lazy, so the SDK instance is created on the first get() and
			// reused afterwards; the form id and metadata come from the action, with null passed
			// as the last argument.
			oblanor.get().triggerEvent(
				action.formId,
				action.metaData,
				null
			)
		}
	}
	//endregion
}
