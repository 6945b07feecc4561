/*
 * A dialog fragment that hosts a Compose screen and turns navigation events from its view model
 * into fragment results, dialogs and dismissals. Events are observed only after the view exists
 * and only while the view lifecycle is active. Campaign and done events post a result to the
 * parent fragment manager before dismissing. Error events log analytics, show a separate alert and
 * dismiss. Opt-in events open a child dialog whose result sends an analytics event. Dismissal is
 * skipped when state is already saved.
 */
package app.gifting.optin

import app.theme5.AppThemeFromSettings
import com.eldevex.albertheijn.R

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.dialog3.setStyledTitle
import app.dialog3.showIfNotShown as showDialog
import app.tortalin.presentation.OptInDialogFragment
import app.windowsize.rememberWindowSizeClass
import stamp.gifting.events.StampGiftingErrorDialogCloseEvent as CloseButtonClickedEvent
import stamp.gifting.events.StampGiftingErrorDialogViewEvent

internal class StampsTransferDialog : InjectableFragment() {

  internal val viewModel: RequestedStampsTransferViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle has to run before the dialog is created, which is why it sits in onCreate and not
    // in onCreateView.
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // The composition is released when the view leaves the window, so it does not outlive the
      // dialog's view.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
      setContent {
        AppThemeFromSettings(rememberWindowSizeClass(this)) {
          // The fragment itself is passed in, so the composable reaches the shared view model
          // through it.
          GiftingScreenComposable(stampsTransferDialog = this@StampsTransferDialog)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Tying observation to viewLifecycleOwner stops events from reaching handlers once the view is
    // destroyed.
    viewModel.events.observe(viewLifecycleOwner, ::handleNavigation)
  }

  private fun handleNavigation(navigateEvent: RequestedStampsTransferNavigateEvent) {
    when (navigateEvent) {
      is RequestedStampsTransferNavigateEvent.CampaignDetail -> {
        parentFragmentManager.setFragmentResult(
          "request_gifting_campaign_detail_result_key",
          bundleOf("key_campaign_id" to navigateEvent.campaignId)
        )

        // dismiss() commits a transaction, which fails after state is saved, so the dialog stays
        // open then, but the result above is still delivered.
        if (!isStateSaved) dismiss()
      }

      RequestedStampsTransferNavigateEvent.Done -> {
        parentFragmentManager.setFragmentResult(
          "requested_stamps_transfer_result",
          bundleOf("arg_success_result" to true)
        )

        if (!isStateSaved) dismiss()
      }

      is RequestedStampsTransferNavigateEvent.ShowErrorDialog -> {
        val errorTitle = navigateEvent.errorTitle.resolve(resources)
        viewModel.stampGiftingAnalyticsManager.eventTracker.track(
          StampGiftingErrorDialogViewEvent(errorMessage = errorTitle)
        )
        // The alert is built on the host context rather than owned by this fragment, so it stays
        // visible after the dismiss below.
        AlertDialog.Builder(requireContext())
          .setStyledTitle(errorTitle)
          .setMessage(navigateEvent.errorDescription.resolve(resources))
          .setPositiveButton(R.string.ok, ErrorDialogClickListener(errorTitle))
          .setCancelable(false)
          .show()

        if (!isStateSaved) dismiss()
      }

      RequestedStampsTransferNavigateEvent.Close -> {
        if (!isStateSaved) dismiss()
      }

      is RequestedStampsTransferNavigateEvent.OptInRequired -> {
        // The listener is registered before the opt-in dialog is shown so its result is caught.
        // Any result fires the analytics event, and this dialog stays open.
        childFragmentManager.setFragmentResultListener(
          "OPT_IN_RESULT_KEY",
          viewLifecycleOwner
        ) { _, _ ->
          viewModel.stampGiftingAnalyticsManager.sendOptInResultEvent()
        }
        OptInDialogFragment().apply {
          arguments = bundleOf(
            "ARG_DIGITAL_CAMPAIGN_OPT_IN_ACTION_MODEL" to navigateEvent.action.model
          )
        }.showDialog(
          childFragmentManager,
          "DIGITAL_SAVINGS_OPT_IN_FRAGMENT_TAG"
        )
      }
    }
  }

  inner class ErrorDialogClickListener(
    private val errorTitle: String
  ) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      // It logs the same title as the view event above, so the view and close events for one error
      // can be matched.
      viewModel.stampGiftingAnalyticsManager.eventTracker.track(
        CloseButtonClickedEvent(
          errorMessage = errorTitle
        )
      )

      dialog.dismiss()
    }
  }
}
