/*
 * A display-only form component that shows a title and an optional description. Its visibility is
 * decided through the view model's visibility check, which runs once at construction and stores
 * its result in isComponentVisible. setComponentVisible can later overwrite that field. The
 * component emits no model and shows no errors.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.TwoLabelBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
internal class TitleDescriptionView(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val shouldCheckVisibility: Boolean,
    override val type: String,
) : BaseViewComponent(context) {
    /**
     * The layout is inflated without attaching, so the caller must add binding.root to a parent.
     * It is declared above init because checkVisibility reads it.
     */
    val binding: TwoLabelBinding =
        TwoLabelBinding.inflate(LayoutInflater.from(context), viewGroup, false)
    private var isComponentVisible: Boolean

    init {
        isComponentVisible = checkVisibility()
    }

    /**
     * A null props, null description or empty description leaves subtitleText as the layout
     * declares it.
     */
    fun setAttributes(props: LayoutProperties?) {
        props?.description?.let { description ->
            if (description.isNotEmpty()) {
                binding.subtitleText.visible()
                binding.subtitleText.setTextWithLineBreaker(description)
            }
        }
    }


    override fun checkVisibility(): Boolean {
        // The callback updates the field through setComponentVisible. The returned value is the
        // field as it stands once this call returns.
        checkViewComponentVisibility(
            viewModel,
            layoutID,
            binding.root,
            shouldCheckVisibility
        ) {
            setComponentVisible(it)
        }
        return isComponentVisible
    }

    /**
     * An empty title hides titleText instead of showing a blank line; a later non-empty title sets
     * text but does not make it visible again.
     */
    fun setTitle(title: String) {
        if (title.isNotEmpty()) {
            binding.titleText.setTextWithLineBreaker(title)
        } else {
            binding.titleText.gone()
        }
    }

    /**
     * Never invokes data, so this component contributes no model.
     */
    override fun emitModel(data: (ViewComponentModel) -> Unit) {}

    /**
     * Stays false, so this component never displays errors.
     */
    override var canComponentShowErrors: Boolean = false

    override fun isComponentVisible(): Boolean {
        return isComponentVisible
    }

    override fun setComponentVisible(isVisible: Boolean) {
        isComponentVisible = isVisible
    }

    /**
     * Page attachment has no effect on this view.
     */
    override fun setComponentAttachedToPage(attachedToPage: Boolean) {}


}
