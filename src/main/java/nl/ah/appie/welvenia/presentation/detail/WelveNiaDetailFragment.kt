/*
 * Shows one receipt's details and routes user actions to ReceiptDetailViewModel. It observes
 * viewState to fill the receipt view, and events to run easter eggs and to leave the screen after
 * a deletion. Clicks on the receipt view, title and subtitle become view model calls. Easter eggs
 * travel through the view model's events and come back here to be played. Sounds are loaded in
 * onAttach, so they exist before any view callback can play them.
 */
package nl.ah.appie.welvenia.presentation.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import audio.SoundPoolPlayer
import app.compose2.ChromeCustomTabsLauncher
import fragment.BaseFragment
import androidx.core.view.drawToBitmap
import app.helpers.getRequiredStringArgument
import app.helpers.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.observeResource
import app.navigation8.IntentFactory
import com.eldevex.albertheijn.R
import nl.ah.appie.welvenia.databinding.WelveNiaDetailBinding

class WelveNiaDetailFragment : BaseFragment() {

    private val binding by viewBinding { WelveNiaDetailBinding.bind(requireView()) }
    private val viewModel: ReceiptDetailViewModel by viewModels()

    @Inject
    lateinit var navigator: IntentFactory

    @Inject
    lateinit var tracker: ChromeCustomTabsLauncher

    private lateinit var soundPool: SoundPoolPlayer

    companion object {
        private val SPOON_SHORT = R.raw.spoon_short
        private val SPOON_LONG = R.raw.spoon_long
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on each attach and loaded with both spoon sounds up front, so a later play
        // refers to an id that is already loaded.
        soundPool = SoundPoolPlayer(context, false)
        soundPool.loadSounds(listOf(SPOON_SHORT, SPOON_LONG))
    }

    override fun onStart() {
        super.onStart()
        // Reported on every start, so each return to the screen counts as a view.
        viewModel.welveNiaAnalyticsManager.reportNavigationScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            // Observed with the view lifecycle, so the observers stop when the view is destroyed
            // and are not stacked when it is recreated.
            viewState.observeResource(viewLifecycleOwner) { viewData ->
                binding.receiptView.content = viewData.content
            }
            events.observeResource(viewLifecycleOwner) { event ->
                if (event is ReceiptDetailViewModel.ReceiptDetailEvent.ShowEasterEgg) {
                    // Qualified with the fragment because inside with(viewModel) a bare call would
                    // resolve to the view model's showEasterEgg and emit the event again.
                    this@WelveNiaDetailFragment.showEasterEgg(event.easterEgg)
                }
                if (event is ReceiptDetailViewModel.ReceiptDetailEvent.DeletedReceipt) {
                    // After a delete, the screen closes through the back dispatcher, the same way
                    // as the toolbar's back arrow.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            binding.toolbar.setOnMenuItemClickListener {
                // Each menu click opens the more menu in this fragment's child fragment manager;
                // returning true marks the click as handled.
                app.welvenia.handlers.ReceiptDetailFragment().show(childFragmentManager, "WelveNiaMoreMenu")
                true
            }
            // The receipt is only loaded once; the view model keeps it when the view is recreated.
            if (viewState.value == null) {
                getReceiptById()
            }
        }
        // Retry from the progress indicator reloads even when a state already exists.
        binding.progressIndicator.onButtonClickListener = { viewModel.getReceiptById() }
        binding.toolbar.title = getRequiredStringArgument("date")
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.receiptView.clickListener = object : ReceiptView.ClickListener {
            override fun onFirstClick() {
                // The first click plays the long spoon sound and the second the short one, both
                // routed through the view model.
                viewModel.showEasterEgg(ReceiptDetailViewModel.EasterEgg.Sound(SPOON_LONG))
            }

            override fun onSecondClick() {
                viewModel.showEasterEgg(ReceiptDetailViewModel.EasterEgg.Sound(SPOON_SHORT))
            }
        }
        binding.title.setOnClickListener { onContactClicked() }
        binding.subtitle.setOnClickListener { onComplaintClicked() }
    }

    private fun showEasterEgg(easterEgg: ReceiptDetailViewModel.EasterEgg) {
        when (easterEgg) {
            is ReceiptDetailViewModel.EasterEgg.Birthday -> {
                Toast.makeText(requireContext(), easterEgg.message.resolve(resources), Toast.LENGTH_SHORT).show()
            }
            is ReceiptDetailViewModel.EasterEgg.Sound -> {
                // Launched in the fragment's lifecycle scope, so playback is cancelled if the
                // fragment is destroyed.
                lifecycleScope.launch { soundPool.play(easterEgg.res) }
            }
        }
    }

    internal fun shareReceipt() {
        // The bitmap is drawn from the receipt view as it is laid out now, and drawToBitmap needs
        // the view to be laid out. The resulting PDF comes back as a SharePdf event.
        viewModel.generatePdf(binding.receiptView.drawToBitmap())
    }

    private fun onContactClicked() {
        viewModel.openContact()
    }

    private fun onComplaintClicked() {
        viewModel.openComplaint()
    }
}
