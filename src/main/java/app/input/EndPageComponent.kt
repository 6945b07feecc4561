/*
 * Shows a closing page with a text and animations; it takes no input, reports no model, and its
 * own visibility check never reports it as shown.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.FullPageBinding
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInUp
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
class EndPageComponent @JvmOverloads constructor(
    context: Context,
    viewGroup: ViewGroup
) : BaseViewComponent(context) {
    /**
     * Inflated with attachToParent true, so the layout is added to viewGroup here.
     */
    private val exitComponentViewBinding: FullPageBinding = FullPageBinding.inflate(
        LayoutInflater.from(context),
        viewGroup, true
    )
    /**
     * Unlike ChoiceComponent2, the id and type here are fixed rather than passed in.
     */
    override val layoutID: String = "0"

    override var canComponentShowErrors: Boolean = false
    private var componentVisible: Boolean = false
    override val type: String = "end_page"

    /**
     * Always false, while isComponentVisible reports componentVisible, which only
     * setComponentVisible changes.
     */
    override fun checkVisibility(): Boolean = false

    override fun isComponentVisible(): Boolean = componentVisible

    override fun setComponentVisible(isVisible: Boolean) {
        componentVisible = isVisible
    }

    /**
     * Sets the text first, then slides the whole page in and bounces the check icon.
     */
    fun setAttributes(endText: String){
        exitComponentViewBinding.tvExitDescription.setTextWithLineBreaker(endText)
        exitComponentViewBinding.root.slideInUp()
        exitComponentViewBinding.faTvCheck.bounce()
    }

    /**
     * Never calls data, so a caller that gathers models gets none from this page.
     */
    override fun emitModel(data: (ViewComponentModel) -> Unit) {

    }

    override fun setComponentAttachedToPage(isAttached: Boolean) {}
}
