/*
 * Builds or re-attaches a survey page's screenshot question, which shows header and footer bitmaps
 * held by the fragment's view model. A first call styles and registers the component like the
 * other handlers. It also starts an asynchronous load whose result is written to the view model's
 * footerBitmap and shown in the component. An update re-adds the existing view, shows the stored
 * footerBitmap and then restyles the component; it never loads again, so it relies on the footer
 * the earlier load left in the view model.
 */
package feedback.webview

import androidx.lifecycle.lifecycleScope
import app.databinding2.SurveyPageBinding
import app.input.BaseViewComponent
import app.listener.ScreenshotClickListener
import app.model.ElementModel
import app.screenshot.ScreenShotComponent
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScreenshotComponentHandler(
    private val pageBinding: SurveyPageBinding,
    private val fragment: TalmeVioFragment,
    private val components: MutableList<LayoutIDAndViewComponent>,
    private val element: ElementModel
) : (Boolean, Boolean, BaseViewComponent?) -> Unit {

    override fun invoke(isUpdate: Boolean, isEnabled: Boolean, existingComponent: BaseViewComponent?) {
        // Any element other than a screenshot element throws a ClassCastException here.
        val screenshot = element as ElementModel.ScreenshotElement

        // An existing component is only re-attached; otherwise a new one is built and registered
        if (isUpdate) {
            val component = existingComponent as ScreenShotComponent
            pageBinding.parentLinearLayout.addView(component.binding.root)
            // Shows whatever footer the view model holds now, which may be the one the creation
            // path's load stored.
            component.setSelectedScreenShot(fragment.viewModel.footerBitmap)
            component.setTheme(fragment.theme)
            component.setTitle(screenshot.title, screenshot.props.required)
            component.binding.ivTooltip.setTooltip(screenshot.tooltip)
            component.binding.ivTooltip.setOnClickListener(
                ScreenshotClickListener(component, 1)
            )
            component.setAttributes(
                fragment.viewModel.headerBitmap,
                fragment.viewModel.footerBitmap,
                screenshot.props,
                fragment.viewModel.formDeployment?.text?.errors,
                fragment.viewModel.formDeployment?.text?.screenshotCheckboxLabel
            )
        } else {
            val component = ScreenShotComponent(
                fragment.requireContext(),
                fragment.binding.parentLinearLayout,
                fragment,
                screenshot.layoutId,
                fragment.viewModel,
                screenshot.props.hideOnInit ?: false,
                screenshot.description
            )

            component.setTheme(fragment.theme)
            component.setTitle(screenshot.title, screenshot.props.required)
            component.binding.ivTooltip.setTooltip(screenshot.tooltip)
            component.binding.ivTooltip.setOnClickListener(
                ScreenshotClickListener(component, 1)
            )
            // These bitmaps are read before the load below finishes, so the attributes get the
            // values held at build time; the loaded screenshot reaches the component later through
            // setSelectedScreenShot.
            val viewModelHeader = fragment.viewModel.headerBitmap
            val viewModelFooter = fragment.viewModel.footerBitmap
            component.setAttributes(
                viewModelHeader,
                viewModelFooter,
                screenshot.props,
                fragment.viewModel.formDeployment?.text?.errors,
                fragment.viewModel.formDeployment?.text?.screenshotCheckboxLabel
            )

            // Loads the screenshot in the fragment's lifecycle scope and shows it once available
            fragment.lifecycleScope.launch {
                // Only the first value of the returned pair is used; the page data is dropped.
                val screenshotBitmap = screenshotCache.getScreenShotAndPageData(fragment).first
                // The view and the view model are written on the main thread; because the job runs
                // in the fragment's lifecycle scope, it is cancelled when that lifecycle is
                // destroyed.
                withContext(Dispatchers.Main) {
                    fragment.viewModel.footerBitmap = screenshotBitmap
                    component.setSelectedScreenShot(screenshotBitmap)
                }
            }

            // invoke does not wait for the load, so the visibility check and the registration run
            // whether or not the screenshot has arrived.
            if (!component.checkVisibility()) {
                fragment.viewModel.hiddenComponentCount++
            }

            components += LayoutIDAndViewComponent(
                screenshot.layoutId,
                component,
                fragment.viewModel.currentLanguage
            )

            fragment.viewModel.addBlockRules(screenshot.blockRules)
        }
    }

}
