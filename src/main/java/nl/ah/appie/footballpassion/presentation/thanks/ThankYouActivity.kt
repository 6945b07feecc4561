/*
 * Thank-you screen that inflates its binding lazily and builds its view model from a
 * ThankYouPageContentViewData parcelable in the launch intent. It wires the toolbar's navigation
 * icon and the main button to the view model. The view model's close and result events are
 * observed with a navigation observer and a result observer bound to this activity.
 */
package nl.ah.appie.footballpassion.presentation.thanks

import android.os.Bundle
import androidx.activity.viewModels
import ui.configureWindow
import fq.ResultObserver
import h50.BaseActivity
import h50.ThankYouLayoutListener
import h50.ThankYouViewModel
import i50.ThankYouViewModelFactoryProvider
import nl.ah.appie.footballpassion.presentation.thanks.ThankYouViewModelFactory
import j50.ThankYouPageContentViewData
import javax.inject.Inject
import n40.ThankYouActivityBinding
import np.NavigationObserver

class ThankYouActivity : BaseActivity() {

    /**
     * Created on first access in setContentView, without synchronization.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ThankYouActivityBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var viewModelFactory: ThankYouViewModelFactoryProvider

    /**
     * The factory lambda runs on first access to viewModel, so the injected factory must already
     * be set. If the PAGE_CONTENT_KEY extra is missing, IllegalStateException is thrown.
     */
    private val viewModel: ThankYouViewModel by viewModels {
        intent.extras?.getParcelable<ThankYouPageContentViewData>("PAGE_CONTENT_KEY")?.let {
            ThankYouViewModelFactory(viewModelFactory, it)
        } ?: throw IllegalStateException(
            "you must pass ThankYouPageContentViewData into" +
                " ThankYouActivityArgs()"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        configureWindow(this)

        // The listener gets both the background image and the whole binding, and it fires after
        // each layout pass of that view's tree.
        binding.backgroundIv.viewTreeObserver.addOnGlobalLayoutListener(
            ThankYouLayoutListener(
                binding.backgroundIv,
                binding
            )
        )
        binding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        binding.mainActionButton.setOnClickListener { viewModel.onButtonClick() }
        viewModel.closeEvent.observe(this, NavigationObserver(this))
        viewModel.resultEvent.observe(this, ResultObserver(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
