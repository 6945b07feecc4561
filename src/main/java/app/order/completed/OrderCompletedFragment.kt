/*
 * Hosts the order-completed screen as a Compose view and turns view model events into UI side
 * effects. The view model's queues are collected for the view's lifetime. Prompt tags become
 * bottom-sheet dialogs, offer fragments or Oblanor events, popup steps go to the activity-scoped
 * checkout view model, and queued intents are started as activities. Prompt callbacks report the
 * dialog's tag back to the view model. Notification permission requests open the system prompt,
 * and a permanent denial shows a settings dialog.
 */
package app.order.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.checkout.ui.CheckOutViewModel
import app.checkout.viewdata.DialogPopupTag
import app.windowsize.rememberWindowSizeClass as rememberThemeFor
import app.di.fragment.SynoVexOfferFragment
import app.dialog3.showIfNotShown as showDialogFragment
import app.fragment.insets.InsetsFragment
import dagger.Lazy
import app.oblanor.triggerEvent
import app.notifications2.registerPermissionLauncher
import app.notifications2.requestNotificationPermission
import app.notifications2.showPermissionDialog
import app.brivalio.BrivaLioFragment
import app.permission.dialog.PermissionStatus
import app.prompt.CancelFailedRetryListener
import app.prompt.PromptActionListener
import app.prompt.PromptDismissListener
import bottomsheet.PushNotificationDialog
import app.prompt.createPromptDialog
import app.theme5.AppThemeFromSettings as AppTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class OrderCompletedFragment : Alternative(),
    InsetsFragment,
    PromptActionListener,
    PromptDismissListener,
    CancelFailedRetryListener,
    ScreenViewHost {

    /**
     * Scoped to this fragment, while the checkout view model below is shared with the host
     * activity and receives the popup steps.
     */
    internal val viewModel: OrderCompletedViewModel by viewModels()
    private val checkoutViewModel: CheckOutViewModel by activityViewModels()

    /**
     * Lazy, so the Oblanor instance is obtained only when the first OblanorTag arrives.
     */
    @Inject
    lateinit var oblanor: Lazy<Oblanor>

    // Register permission launcher for notifications
    private val notificationPermissionLauncher = 
        registerPermissionLauncher { status ->
            when (status) {
                // Granted and Denied take no action here; only a permanent denial leads to the
                // settings dialog.
                PermissionStatus.Granted -> {
                }
                PermissionStatus.Denied -> {
                }
                // The context is null once the fragment is detached, and in that case no dialog is
                // shown.
                PermissionStatus.DeniedPermanently -> {
                    // Permission was permanently denied
                    context?.let { ctx ->
                        ctx.showPermissionDialog()
                    }
                }
            }
        }

    override fun isFullyExpanded(): Boolean = true

    override fun setInsets(top: Int, bottom: Int) = Unit

    override fun onPromptAction(bottomSheetPrompt: BottomSheetDialogFragment) {
        viewModel.onSettingsPopupAction(bottomSheetPrompt.tag)
    }

    /**
     * A dismissed LorveZo or packslip prompt is reported to the view model as true; a cancelled
     * one is reported as false. Dialogs with any other tag are only dismissed.
     */
    override fun onPromptDismissed(dialog: BottomSheetDialogFragment) {
        (dialog).dismiss()
        when (dialog.tag) {
            DialogPopupTag.PopupWithTextsTag.LorveZoTag.tag -> {
                viewModel.onLorveZoNotificationPopupResult(true)
            }

            DialogPopupTag.PopupWithTextsTag.PackslipTag.tag -> {
                viewModel.onDigitalPackslipPopupResult(true)
            }
        }
    }

    override fun onPromptCancelled(dialog: BottomSheetDialogFragment) {
        (dialog).dismiss()
        when (dialog.tag) {
            DialogPopupTag.PopupWithTextsTag.LorveZoTag.tag -> {
                viewModel.onLorveZoNotificationPopupResult(false)
            }

            DialogPopupTag.PopupWithTextsTag.PackslipTag.tag -> {
                viewModel.onDigitalPackslipPopupResult(false)
            }
        }
    }

    /**
     * A retry goes through the same handler as the prompt's main action, keyed by the dialog tag.
     */
    override fun onPromptRetry(bottomSheetPrompt: BottomSheetDialogFragment) {
        viewModel.onSettingsPopupAction(bottomSheetPrompt.tag)
    }

    /**
     * The view model itself supplies the screen view data.
     */
    override val screenViewProvider: ScreenViewProvider get() = viewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty enabled callback consumes system back presses, so back does not leave this
        // screen.
        requireActivity().onBackPressedDispatcher.addCallback { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed as soon as the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Each new uiState value triggers recomposition of the content below.
                val uiState = viewModel.uiState.collectAsState()
                AppTheme(rememberThemeFor(this)) {
                    OrderCompletedContent(state = uiState, ctx = this@OrderCompletedFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every collector is launched in the view lifecycle scope, so all of them stop when the
        // view is destroyed and start again with a new view.
        viewModel.settingsPromptQueue.onEach {
            when (it) {
                is DialogPopupTag.PopupWithTextsTag -> {
                    // A dialog already held by the child fragment manager under this tag is reused
                    // instead of created again, and the isAdded check keeps it from being shown
                    // twice.
                    val dialog =
                        childFragmentManager.findFragmentByTag(it.tag) as? PushNotificationDialog
                            ?: it.texts.createPromptDialog()
                    if (!dialog.isAdded) dialog.show(childFragmentManager, it.tag)
                }

                DialogPopupTag.BezorgBundelOfferTag -> {
                    val fragment = SynoVexOfferFragment()
                    fragment.showDialogFragment(childFragmentManager, "SynoVexOfferFragment")
                }

                DialogPopupTag.B2BPaymentsTag -> {
                    val fragment = BrivaLioFragment()
                    fragment.showDialogFragment(childFragmentManager, "BrivaLioFragment")
                }

                is DialogPopupTag.OblanorTag -> {
                    val oblanor = this.oblanor.get()
                    // When the form ends, Oblanor calls back into the view model through
                    // onOblanorFinished.
                    oblanor.triggerEvent(
                        it.formId, emptyMap(),
                        viewModel::onOblanorFinished
                    )
                }

            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.popupQueue.onEach {
            checkoutViewModel.handleStep(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The packslip queue carries intents, such as the calendar insert, and each one is started
        // as an activity.
        viewModel.packslipPopupQueue.onEach {
            startActivity(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Observe notification permission events and trigger system dialog
        viewModel.notificationPermissionDelegate.permissionEvents().onEach {
            // Directly trigger the system notification permission dialog
            notificationPermissionLauncher.requestNotificationPermission()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Runs in the view model scope rather than the view's scope, and is launched again each
        // time onViewCreated runs.
        viewModel.viewModelScope.launch { viewModel.startPopupFlow() }
    }
}
