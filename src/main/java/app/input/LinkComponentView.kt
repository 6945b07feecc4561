/*
 * Inflates a link-or-button view, fills it from LayoutProperties, and on click either runs a
 * form-navigation action on the view model or opens a web URL. Setup runs in a set order: the
 * constructor inflates the layout and checks visibility, then setAttributes stores the link
 * settings, splits the link text across subtitle and label or button, and attaches the click
 * listener. handleLinkClick checks linkTypeFunction first and tries hyperLinkHref only when that
 * name is null or not in the map. Visibility state lives in componentIsVisible and is updated
 * through the setComponentVisible callback.
 */
package app.input

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.ViewGroup
import app.databinding2.ActionBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import builder.ViewInflater
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

// Klasa obsługująca komponent tekstowy z linkiem/przyciskiem
@SuppressLint("ViewConstructor")
class LinkComponentView(
    context: Context,
    container: ViewGroup,
    private val component_id: String,
    private val viewmodel: MainFormDialogViewModel,
    private val checkForVisibility: Boolean,
    override val type: String
) : BaseViewComponent(context) {

    /**
     * Written by setLinkVariables. Read only in handleLinkClick, and only when the function name
     * does not resolve to an action.
     */
    private var hyperLinkHref: String? = null
    private var linkTypeFunction: String? = null
    private var componentIsVisible = false
    private var componentNeedsValidation = false
    private val layoutBinding: ActionBinding
    override fun isComponentVisible() = componentIsVisible
    /**
     * Remembers which view setAttributes showed, so the click listener goes on the same view. It
     * stays false when the link text is null.
     */
    private var showAsButton = false

    val binding: ActionBinding
        get() = layoutBinding

    /**
     * Each subtype has one shared instance, so handleLinkClick tells them apart by type through
     * the map.
     */
    sealed class linkType {

        class CloseModalType : linkType() {
            companion object {
                val instance = CloseModalType()
            }
        }

        class NextPageType : linkType() {
            companion object {
                val instance = NextPageType()
            }
        }

        class PrevPageType : linkType() {
            companion object {
                val instance = PrevPageType()
            }
        }

        companion object {
            // Mapa łącząca nazwy funkcji linków z odpowiednimi obiektami akcji
            val typesByFunction = hashMapOf(
                "prev_page" to PrevPageType.instance,
                "close_modal" to CloseModalType.instance,
                "next_page" to NextPageType.instance
            )
        }
    }

    init {
        val view = ViewInflater.inflate(context, R.layout.action_with_title, container, false)
        // layoutBinding has to be assigned before checkVisibility runs, because that method reads
        // layoutBinding.root.
        layoutBinding = ActionBinding.bind(view)
        componentIsVisible = checkVisibility()
    }

    override fun checkVisibility(): Boolean {
        // Returns whatever componentIsVisible holds after this call. The callback updates the
        // field only through setComponentVisible.
        checkViewComponentVisibility(
            viewmodel,
            component_id, layoutBinding.root, checkForVisibility
        ) { setComponentVisible(it) }
        return componentIsVisible
    }

    override val layoutID: String
        get() = component_id

    private fun setLinkVariables(attributes: LayoutProperties) {
        attributes.linkType
        hyperLinkHref = attributes.hyperLinkHref
        linkTypeFunction = attributes.linkTypeFunction
    }

    private fun setText(value: String?) {
        value?.let {
            layoutBinding.subtitle.text = it.substringBefore("/*")
        }
    }

    override var canComponentShowErrors: Boolean
        get() = componentNeedsValidation
        set(status) {
            componentNeedsValidation = status
        }

    override fun setComponentAttachedToPage(status: Boolean) {

    }

    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        // Emits only the id, with the value slots null and the final flag false, since a link
        // holds no input.
        data(ViewComponentModel(component_id, null, null, null, null, false))
    }


    override fun setComponentVisible(status: Boolean) {
        componentIsVisible = status
    }

    fun setAttributes(layoutProperties: LayoutProperties) {
        setLinkVariables(layoutProperties)
        setText(layoutProperties.hyperLinkText)

        val hyperLinkText = layoutProperties.hyperLinkText
        val btnType = layoutProperties.showAsButton

        if (hyperLinkText != null) {
            if (btnType == true) {
                showAsButton = true
                layoutBinding.label.gone()
                layoutBinding.button.visible()
                layoutBinding.button.setTextWithLineBreaker(
                    try {
                        hyperLinkText.substringBefore("*/").substringAfter("/*", hyperLinkText.substringBefore("*/"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }

                )
            } else {
                showAsButton = false
                layoutBinding.label.setTextWithLineBreaker(
                    try {
                        hyperLinkText.substringBefore("*/").substringAfter("/*", hyperLinkText.substringBefore("*/"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                )
            }
        }

        // The listener goes on the visible view only. If the text was null, the label gets it,
        // since showAsButton is still false.
        if (showAsButton) {
            layoutBinding.button.setOnClickListener {
                handleLinkClick()
            }
        } else {
            layoutBinding.label.setOnClickListener {
                handleLinkClick()
            }
        }
    }

    // Metoda obsługująca kliknięcie linku lub przycisku
    fun handleLinkClick() {
        // A null or unknown function name makes action null, so the elvis branch handles the URL.
        val action = linkTypeFunction?.let { linkType.typesByFunction[it] }
        action?.let {
            when (it) {
                is linkType.CloseModalType -> {
                    viewmodel.closeFormCoroutine()

                }

                is linkType.NextPageType -> {
                    // Passes the current page index to the post handler.
                    viewmodel.handlePostDataCoroutine(viewmodel.currentPageIndex)
                }

                is linkType.PrevPageType -> {
                    viewmodel.executeRestPageLogic()
                }
            }
        } ?: run {
            // A null href becomes "", which does not match, so the click does nothing.
            if (Patterns.WEB_URL.matcher(hyperLinkHref ?: "").matches()) {
                try {
                    val uri = Uri.parse(hyperLinkHref?.let { if (it.contains("://")) it else "http://$it" })
                    val customTabsActivity = Intent(Intent.ACTION_VIEW, uri)
                    // Throws if no activity can handle the intent. The catch below absorbs that
                    // and only prints the stack trace.
                    context.startActivity(customTabsActivity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    fun setTitle(localTitle: String, localPlaceholder: Boolean?) {
        // When the flag is true, the title gets " *" in front, so "Name" shows as " *Name". An
        // empty title hides the title view in both branches.
        if (localPlaceholder == true) {
            if (localTitle.isNotEmpty()) {
                layoutBinding.title.setTextWithLineBreaker(" *$localTitle")
            } else {
                layoutBinding.title.gone()
            }
        } else
            if (localTitle.isNotEmpty()) {
                layoutBinding.title.setTextWithLineBreaker(localTitle)
            } else {
                layoutBinding.title.gone()
            }
    }
}
