/*
 * Shows a dialog whose Compose content renders the view model's state and which reacts to one-off
 * events from that view model. Hilt supplies the view model, which also serves as the screen-view
 * provider. onCreateView builds the Compose UI, and onViewCreated starts collecting events that
 * either dismiss the dialog or open a video player. Back presses dismiss the dialog as well.
 */
package checkout.orderoverview.faq

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.models.VideoSource
import app.videoplayer.VideoPlayerDialog
import content.view.CmsViewEvent as FaqAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Lets Hilt inject this fragment, so the viewModels delegate below can build FaqViewModel.
 */
@AndroidEntryPoint
class FaqDialogFragment : CydeTo(), ScreenViewHost {

    internal val viewModel by viewModels<FaqViewModel>()

    /**
     * The getter reads the lazily created view model on each access.
     */
    override val screenViewProvider: ScreenViewProvider get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog theme style resource
        setStyle(STYLE_NORMAL, 2132018046)
    }

    /**
     * The back callback is added only when the dialog is a ComponentDialog. It is tied to this
     * fragment's lifecycle, so it goes away when the fragment is destroyed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            super.onCreateDialog(savedInstanceState).also { dialog ->
                (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this) {
                    dismiss()
                }
            }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, rather than
        // when the view detaches from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // This is a State holder, not the value itself, and OrderOverviewContent receives it
            // that way.
            val uiState = viewModel.stateFlow.collectAsStateWithLifecycle()
            AppThemeFromSettings(rememberWindowSizeClass(this)) {
                OrderOverviewContent(this@FaqDialogFragment, uiState)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least STARTED, so events are not
            // handled while the dialog is stopped, and it ends when the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventsFlow.collect { handleFaqAction(it) }
            }
        }
    }

    private fun handleFaqAction(event: FaqAction) {
        when (event) {
            is FaqAction.Dismiss -> dismiss()
            is FaqAction.ShowVideo -> {
                // Each ShowVideo event creates a new player. It is shown on the parent fragment
                // manager, making it a sibling of this dialog rather than a child that this
                // dialog's removal would take down.
                VideoPlayerDialog().apply {
                    arguments = bundleOf(
                            "video-player-args" to VideoSource.Default(directVideoUrl = event.videoUrl),
                            "video_player_aspect_ratio" to event.aspectRatio,
                    )
                }.show(parentFragmentManager, VideoPlayerDialog::class.simpleName)
            }
        }
    }

}
