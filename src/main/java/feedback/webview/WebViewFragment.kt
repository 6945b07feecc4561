package feedback.webview

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.ViewTypeMeasuringEvent
import com.oblanor.oblanor_android_sdk.core.ex.collectLatestSafe
import com.oblanor.oblanor_android_sdk.core.ex.getDeviceScreenHeightSize
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.percentOf
import com.oblanor.oblanor_android_sdk.core.ex.setOnWindowInsetsListener
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel

import app.databinding2.WebPageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.viewmodel.WebViewViewModel

class WebViewFragment : BottomSheetDialogFragment() {

    internal data class Action(val listener: (WebViewFragment,
                                     FeedbackPostModel?,
                                     MetricsModel?,
                                     Exception?) -> Unit) {

        companion object {
            val NO_OP = Action {_, _, _, _-> }
        }
    }
    var ready : Boolean = true
    var binding : WebPageBinding? = null
    var dialogHeight : Int = 0
    lateinit var bottomSheetBehavior : BottomSheetBehavior<View>

    val viewModel : WebViewViewModel by viewModels()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        tintProgress(viewModel.closedStateOut.value?.selectedControlColor
            ?: getColorResource(requireContext(), R.color.oblanor_blue))

        binding!!.progress.visible()

        // The view model takes the form's key from the companion: inside with(viewModel) below, formKey
        // is the view model's own (read for the form's address and the posted feedback's form id).
        viewModel.formKey = formKey

        with(viewModel) {
            // The form key comes from the companion, so it is set before the collectors below
            // start loading URLs.
            formUrl = formKey

            // The screenshot upload runs on the IO dispatcher so encoding and posting stay off the
            // main thread.
            bitmap?.let { screenshot ->
                viewModelScope.launch(Dispatchers.IO) {
                    postScreenshot(screenshot)
                }
            }

            // A page opened by address (FragmentFactory.webView) loads that address; a form loads
            // its stored data and then its web form's address.
            val url = arguments?.getString(ARG_URL)
            if (url != null) {
                binding!!.webView.loadUrl(url)
            } else if (!isValidEmail) {
                viewModelScope.launch {
                    getFormData()
                }
            }


            this@WebViewFragment.collectLatestSafe(formStatesOut) { url -> binding!!.webView.loadUrl(url) }

            this@WebViewFragment.collectLatestSafe(feedbackOut) { token ->
                if (this@WebViewFragment.viewModel.isFormLoaded) {
                    binding!!.webView.evaluateJavascript(
                        "var screenToken = 'token:$token';") { }
                }
            }

            // The form's theme colours the progress bar, its title heads the sheet.
            this@WebViewFragment.collectLatestSafe(closedStateOut) { theme ->
                theme?.let { tintProgress(it.selectedControlColor) }
            }
            this@WebViewFragment.collectLatestSafe(openedStateOut) { title -> binding!!.title.text = title }
            // The form closed itself (or by the back button): the closed action runs and the sheet goes.
            this@WebViewFragment.collectLatestSafe(cancelOut) {
                closedAction.listener(this@WebViewFragment, null, null, null)
                dismiss()
            }
            this@WebViewFragment.collectLatestSafe(validationOut) { state ->
                if (state.isLoading) binding!!.progress.visible()
                if (state.isError) ErrorCollector.collect(this@WebViewFragment, state.error)
            }
            this@WebViewFragment.collectLatestSafe(sentStateOut) { error -> ErrorCollector.collect(this@WebViewFragment, error) }
        }

        // The merged app.bratetix.ActionClickListener (kind 1) is out with its other kinds' screens.
        binding!!.backButton.setOnClickListener {
            viewModel.setWebViewFormState(WebViewViewModel.FormEvent.DefaultEvent)
        }

        dialog?.window?.decorView.setOnWindowInsetsListener(
            viewType = ViewTypeMeasuringEvent.Root,
            listener = ShowStateHandler(this))

        binding!!.webView.run {
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
        }

        binding!!.webView.webViewClient = FeedbackWebViewClient(this)

        // The page calls back through this name; bindDocumentEvent generates script that targets
        // "OblanorSDK", so both must stay equal.
        binding!!.webView.addJavascriptInterface(FormJsBridge(this), "OblanorSDK")
    }

    private fun tintProgress(color: Int) {
        binding!!.progress.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
    }

    /**
     * Sizes the dialog: a non-null argument forces half of the screen height, otherwise the
     * slider's max height percentage is used when a slider type is set and it is below 95,
     * else the default percentage.
     */
    fun applyHeight(integer : Int?) {
        with (viewModel) {
            // Uses maxPageCount when no slider type is set, else the slider's maxHeightPercentage,
            // falling back to maxPageCount when that is null.
            val height : Int = maxPageCount.takeIf {
                (formData?.streamProperties?.slider_props?.type.isNullOrEmpty())
            } ?: (formData?.streamProperties?.slider_props?.maxHeightPercentage ?: maxPageCount)

            val screenHeight = getDeviceScreenHeightSize(requireActivity())
            // A percentage of 95 or more is replaced by maxPageCount; for example 80 on a 2000 px
            // screen gives 1600 px, but 96 uses maxPageCount instead.
            val finalHeight = (if (height < 95) height else maxPageCount).percentOf(screenHeight)

            // Any non-null argument, whatever its value, overrides the computed height with half
            // the screen.
            if (integer != null) {
                binding!!.root.layoutParams = binding!!.root.layoutParams.apply {
                    this.height = 50.percentOf(screenHeight)
                }
            } else {
                binding!!.root.layoutParams = binding!!.root.layoutParams.apply {
                    this.height = finalHeight
                }
            }
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.WebViewTheme)
    }

    override fun onCancel(dialog : DialogInterface) {
        with(viewModel) {
            // The state is set before the cancel action runs, so listeners observing the view
            // model already see Cancelled.
            setWebViewFormState(WebViewViewModel.FormEvent.Cancelled)
        }
        // Passes no post, metrics or error, since a cancelled form produced none.
        cancelAction.listener(this@WebViewFragment, null, null, null)
        super.onCancel(dialog)
    }

    /**
     * Listens for the given document event and forwards its detail as JSON, with "key"
     * renamed to "formKey", to the given OblanorSDK interface method.
     */
    fun bindDocumentEvent(eventName: String, kotlinInterfaceName: String) {
        // replace() with a string pattern renames only the first "key": occurrence in the JSON
        // text.
        val code = "document.addEventListener('$eventName', function(data)" +
                "{ var str = JSON.stringify(data.detail); " +
                "str = str.replace('\"key\":','\"formKey\":'); " +
                "OblanorSDK.$kotlinInterfaceName(str); });"

        binding!!.webView.evaluateJavascript(code) { }
    }

    companion object {

        /** The address FragmentFactory.webView opens. */
        private const val ARG_URL = "ARG_URL"

        internal var cancelAction : Action = Action.NO_OP

        internal var closedAction : Action = Action.NO_OP

        internal var formKey : String = ""

        /**
         * Held in the companion, so a newer newInstance call replaces the bitmap, key and actions
         * of any dialog still showing.
         */
        var bitmap : Bitmap? = null

        var eventName : String = ""
    }

    /**
     * A form opener's callback, run with the sheet and the form's posted feedback, metrics or error.
     */
    internal class Callback(val listener: (WebViewFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit)

    /** Creates the dialog and stores its arguments in the companion. */
    object Factory {
        /**
         * The sheet of the web form [formId] opened for [formToken], with the [screenshot] to upload:
         * [dismissCompletion] runs when the form closes itself, [completion] when it is cancelled or fails.
         */
        internal fun create(
            formToken : String, formId : String, screenshot : Bitmap?,
            dismissCompletion : Callback, completion : Callback) =
            newInstance(formId, screenshot, formToken, Action(dismissCompletion.listener), Action(completion.listener))

        internal fun newInstance(
            formKey : String, bitmap : Bitmap?,
            eventName : String, closedAction : Action, cancelAction : Action) =
            WebViewFragment().apply {
                // Arguments go into the companion rather than a Bundle, so they are not restored
                // after process death.
                Companion.formKey = formKey
                Companion.cancelAction = cancelAction
                Companion.closedAction = closedAction
                Companion.bitmap = bitmap
                Companion.eventName = eventName
            }
    }

    override fun onStart() {
        super.onStart()
        // Layout is applied here rather than in onCreateView because the dialog window only exists
        // once the dialog has started.
        dialog?.window?.also { window ->
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.MATCH_PARENT
            window.setLayout(width, height)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The sheet behavior belongs to the parent container the dialog wraps the fragment
            // view in, not to the view itself.
            bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
            with(bottomSheetBehavior) {
                skipCollapsed = true
                // The sheet opens fully expanded, skipping the collapsed peek state.
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false

                binding!!.webView.setOnTouchListener(BottomSheetTouchListener(this@WebViewFragment))
                addBottomSheetCallback(SheetStateCallback(this@WebViewFragment))
            }
        }

        // Registered outside the window block, so it is attached even when the dialog has no
        // window.
        binding!!.webView.setOnScrollChangedCallBack(WebViewScrollCallback(this@WebViewFragment))

    }

    /**
     * Inflates the layout and binds its views.
     *
     * @return Root view
     */
    override fun onCreateView(
        inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) =
        layoutInflater.inflate(R.layout.web_page, null, false).apply {
            // Inflated without a parent so the dialog supplies the layout parameters; binding must
            // be set here because every later callback dereferences it with !!.
            binding = WebPageBinding.bind(this@apply)
        }.rootView

    override fun onSaveInstanceState(outState : Bundle) {
        super.onSaveInstanceState(outState)
        // Saves page history and state so a recreated fragment can resume the same page in
        // onViewStateRestored.
        binding!!.webView.saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState : Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            binding!!.webView.restoreState(it)
        }
    }
}
