/*
 * Shows a screenshot preview inside a form, lets the user pick a replacement image from storage or
 * undo that choice, and reports the result to the form. The class expects setAttributes to be
 * called after construction. That call stores the fallback bitmap (photoDirectory) and any chosen
 * photo, sets the labels and errors, wires the button and checkbox, and starts an observer that
 * dismisses the dialog when the form is canceled, closed or sent. Storage and permission requests
 * are not run here: the button publishes a ScreenShotViewState on state for a collector to act on.
 * emitModel applies the required rule and passes a model carrying photo, or photoDirectory when
 * photo is null.
 */
package screenshot

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.input.BaseViewComponent
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.checkIfReadStoragePermissionsAreGranted
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.invisible
import com.oblanor.oblanor_android_sdk.core.ex.openStorage
import com.oblanor.oblanor_android_sdk.core.ex.percentOf
import com.oblanor.oblanor_android_sdk.core.ex.requestStoragePermissions
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ScreenShotData
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import app.coroutine.CoroutineLauncher
import app.databinding2.OptionBinding
import events.ComponentEvents
import fonts.FontResources
import forms2.FormEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import resources.ResourceDrawables
import app.dialog.viewmodel.MainFormDialogViewModel

@SuppressLint("ViewConstructor")
internal class ScreenShotComponent(
    context: Context,
    viewGroup: ViewGroup,
    private val fragment: Fragment,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val showVisibilityOption: Boolean,
    override val type: String
) : BaseViewComponent(context) {

    /**
     * The user-selected image. While null, the preview and the emitted ScreenShotData fall back to
     * photoDirectory.
     */
    private var photo: Bitmap? = null
    private var required: Boolean = false
    private var allowRemove: Boolean = false
    private var canShowErrors: Boolean = false
    private var pickLabel: String? = null
    private var undoLabel: String? = null
    private var visible: Boolean = false
    /**
     * Assigned only when setAttributes receives non-null errors, so emitModel checks isInitialized
     * before reading it.
     */
    private lateinit var errors: Errors
    /**
     * Changed only inside the required-and-visible branch of emitModel. A hidden or non-required
     * component therefore keeps whatever value the last evaluation left.
     */
    private var notCompatible: Boolean = false
    private var photoDirectory: Bitmap? = null

    /**
     * The layout is inflated with attachToParent true, so it is added to viewGroup as soon as the
     * component is constructed.
     */
    val binding = OptionBinding.inflate(LayoutInflater.from(context), viewGroup, true)

    /**
     * setTheme mutates and recolours this drawable and then uses it as the button background.
     */
    val backgroundDrawable =
        ResourceDrawables.getDrawable(
            context,
            R.drawable.textview_bg
        )

    private val eventBus = ComponentEvents()
    var dialog: ScreenShotDialog? = null


    /**
     * Each publish replaces the whole state, so flags from an earlier request fall back to their
     * defaults.
     */
    private val _photo = MutableStateFlow(
        ScreenShotViewState()
    )
    val state: StateFlow<ScreenShotViewState> = _photo.asStateFlow()

    /**
     * A non-null bitmap becomes photo, and the button switches to undoLabel so that the next click
     * undoes it. A null bitmap leaves the photo field untouched and only resets the preview to
     * photoDirectory or the placeholder, with pickLabel on the button.
     */
    fun setSelectedScreenShot(bitmap: Bitmap?) {
        if (bitmap != null) {
            photo = bitmap
            fitBitmapToView(binding.ivScreenShot, bitmap)
            // The button text doubles as the mode switch: the click handler compares it with
            // pickLabel to choose between pick and undo.
            binding.btnAction.text = undoLabel
        } else {
            if (photoDirectory != null) {
                fitBitmapToView(binding.ivScreenShot, photoDirectory!!)
                binding.btnAction.text = pickLabel
            } else {
                val placeholder =
                    ResourceDrawables.getDrawable(
                        binding.root.context,
                        R.drawable.ic_placeholder
                    )
                binding.ivScreenShot.setImageDrawable(placeholder)
                binding.btnAction.text = pickLabel
            }
        }
    }

    override var canComponentShowErrors: Boolean
        get() = canShowErrors
        set(value) {
            canShowErrors = value
        }

    override fun setComponentAttachedToPage(attached: Boolean) {}

    override val isComponentVisible: Boolean
        get() = visible

    override fun setComponentVisible(visible: Boolean) {
        this.visible = visible
    }


    /**
     * Returns the field as it stands once checkViewComponentVisibility returns, so the result
     * reflects the callback only if the callback has already run.
     */
    override fun checkVisibility(): Boolean {
        checkViewComponentVisibility(
            this,
            viewModel,
            layoutID,
            binding.root,
            showVisibilityOption
        ) { result ->
            setComponentVisible(result)
        }
        return visible
    }

    init {
        // Init blocks run in declaration order, so binding is already inflated here when
        // checkVisibility reads binding.root.
        visible = checkVisibility()
    }

    private fun initObservers() {
        CoroutineLauncher.launch {
            // collectLatest hands each new form event to the block; only the three terminal states
            // close an open dialog.
            FormEvents.scope.collectLatest {
                when (it) {
                    is FormState.FormCanceled, is FormState.FormClosed, is FormState.FormSent -> {
                        dialog?.dismiss()
                    }

                    else -> {
                        //ignore
                    }
                }
            }
        }
    }

    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        // Validation runs only for a required component that is currently visible.
        if (required) {
            if (checkVisibility()) {
                if (photo != null) {
                    // Once a photo exists, any error shown by an earlier failed check is hidden
                    // again.
                    if (binding.tvError.visibility == View.VISIBLE) {
                        binding.tvError.invisible()
                    }
                    notCompatible = false
                } else {
                    if (::errors.isInitialized) {
                        val requiredError = errors.required
                        if (requiredError != null && requiredError.isNotEmpty()) {
                            // The error text appears only when errors may be shown, but
                            // notCompatible below is set to true either way.
                            if (canComponentShowErrors) {
                                binding.tvError.text = errors.required
                                // The slide-in animation plays only when the error goes from
                                // hidden to visible, not on every repeated emit.
                                if (binding.tvError.visibility != View.VISIBLE) {
                                    binding.tvError.visible()
                                    binding.tvError.slideInLeft()
                                }
                            }
                        }
                    }
                    notCompatible = true
                }
            }
        }
        // For example, a required visible component with no photo gives notCompatible true and the
        // value "0"; every other case gives "1".
        val isEmpty = if (notCompatible) "0" else "1"
        data(
            ViewComponentModel(
                layoutID,
                null,
                null,
                isEmpty,
                null,
                notCompatible,
                false,
                null,
                true,
                false,
                null,
                ScreenShotData(photo ?: photoDirectory, allowRemove)
            )
        )
    }

    /**
     * Set the title of the view. If [markAsRequired] is `true`, a
     * * is put in front of the title.
     *
     * @param title The input text.
     * @param markAsRequired `true` if the component is required.
     */
    fun setTitle(title: String, markAsRequired: Boolean?) {
        // An empty title hides the title view whether or not it is required.
        if (markAsRequired == true) {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(" *$title")
            } else {
                binding.tvTitle.gone()
            }

        } else {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(title)
            } else {
                binding.tvTitle.gone()
            }
        }
    }

    /**
     * Sets the styling of the view for this theme.
     *
     * @param theme The theme to use.
     */
    fun setTheme(theme: Theme?) {
        // The font is applied even when theme is null.
        binding.btnAction.typeface =
            FontResources.getFont(binding.btnAction.context, R.font.oswald)
        // mutate() gives this drawable its own state, so setColor does not recolour other
        // drawables loaded from the same resource.
        if (theme != null) {
            (backgroundDrawable?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
            binding.btnAction.background = backgroundDrawable
            // An empty state array matches any state, so the tint stays the same whether the box
            // is checked or not.
            binding.componentCheck.buttonTintList =
                colorStateListOf(
                    intArrayOf(android.R.attr.state_checked) to theme.selectedControlColor,
                    intArrayOf() to theme.selectedControlColor
                )
            binding.tvError.setTextColor(theme.requiredMarkColor)
        }
    }

    fun setAttributes(
        photoDirectory: Bitmap?,
        photo: Bitmap?,
        properties: LayoutProperties?,
        errorsAttr: Errors?,
        checkBoxText: String?
    ) {
        // Both bitmaps are stored even when properties is null.
        this.photoDirectory = photoDirectory
        this.photo = photo
        // A null errorsAttr keeps any errors set by an earlier call.
        if (errorsAttr != null) {
            errors = errorsAttr
        }
        with(binding) {
            // Without properties there are no labels, no preview image and no click listener, and
            // required keeps its previous value. The touch listener and the observer below are
            // still set up.
            if (properties != null) {
                val pickLabel = properties.pickLabel
                val undoLabel = properties.undoLabel
                this@ScreenShotComponent.pickLabel = pickLabel
                this@ScreenShotComponent.undoLabel = undoLabel
                if (photo != null) {
                    fitBitmapToView(ivScreenShot, photo)
                    btnAction.text = undoLabel
                } else {
                    if (photoDirectory != null) {
                        fitBitmapToView(ivScreenShot, photoDirectory)
                        btnAction.text = pickLabel
                    } else {
                        val placeholder =
                            ResourceDrawables.getDrawable(
                                binding.root.context,
                                R.drawable.ic_placeholder
                            )
                        ivScreenShot.setImageDrawable(placeholder)
                        btnAction.text = pickLabel
                    }
                }
                setCheckBox(checkBoxText)
                // A missing required flag counts as not required.
                required = properties.required ?: false
                if (properties.allowUpload == true) {
                    btnAction.visible()
                    btnAction.setOnClickListener {
                        // Pick mode applies when the text equals pickLabel or is empty. A null
                        // pickLabel leaves the button text empty, which still selects pick mode.
                        if (btnAction.text.toString() == properties.pickLabel || btnAction.text.toString() == "") {
                            // With permission granted, the storage intent is published. Otherwise
                            // the permission string from the request is published for a collector
                            // to launch.
                            if (checkIfReadStoragePermissionsAreGranted(context)) {
                                openStorage { intent ->
                                    _photo.value = ScreenShotViewState(
                                        launchStorage = true,
                                        intent = intent
                                    )
                                }
                            } else {
                                fragment.requireActivity().requestStoragePermissions { permission ->
                                    _photo.value = ScreenShotViewState(
                                        requestStoragePermissionLauncher = true,
                                        permission = permission
                                    )
                                }
                            }
                        } else {
                            // Undo the selection and fall back to the original screenshot, if any
                            val placeholder =
                                ResourceDrawables.getDrawable(
                                    binding.root.context,
                                    R.drawable.ic_placeholder
                                )
                            val undoText = properties.pickLabel
                            btnAction.text = undoText
                            // Clearing photo makes emitModel fall back to photoDirectory. The
                            // photoDirectory checked next is the parameter captured when
                            // setAttributes ran, not the current field.
                            this@ScreenShotComponent.photo = null
                            if (photoDirectory != null) {
                                fitBitmapToView(ivScreenShot, photoDirectory)
                            } else {
                                ivScreenShot.setImageDrawable(placeholder)
                            }
                            // The undo is published so observers can react to the cleared
                            // selection.
                            _photo.value = ScreenShotViewState(
                                undoSelectedPhoto = true
                            )
                        }
                    }
                }
            }
            // The touch listener is attached whether or not properties were given.
            ivScreenShot.setOnTouchListener(ScreenShotTouchListener(this@ScreenShotComponent))
        }
        initObservers()
    }

    fun fitBitmapToView(
        imageView: ImageView,
        bitmap: Bitmap
    ) {
        // The box height comes from viewModel.screenHeight through percentOf, and the width is
        // half of it under integer division. For example, 501 gives a width of 250.
        val size = 25.percentOf(viewModel.screenHeight)
        val width = size / 2
        // The existing layoutParams are modified in place, so the view must already have params,
        // as it does after inflation.
        imageView.layoutParams = imageView.layoutParams.apply {
            height = size
            this.width = width
        }
        imageView.setImageBitmap(bitmap)
    }


    /**
     * The checkbox state is copied into allowRemove, which emitModel sends in ScreenShotData.
     * allowRemove starts false and changes only when the checkbox is toggled.
     */
    private fun setCheckBox(string: String?) {
        binding.componentCheck.let {
            it
                .apply {
                    text = string
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        allowRemove = isChecked
                    }
                }
        }
    }


}
