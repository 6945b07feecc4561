/*
 * Defines the contract that form input views share: they report their value through a callback,
 * say whether they may show errors, and let their visibility and page attachment be set and read.
 */
package app.input

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

abstract class BaseViewComponent(context: Context) : ConstraintLayout(context) {
    abstract var canComponentShowErrors : Boolean
    abstract val layoutID : String
    abstract val type : String
    abstract fun emitModel(data: (ViewComponentModel) -> Unit)
    abstract fun checkVisibility() : Boolean
    abstract fun setComponentVisible(isVisible: Boolean)
    abstract fun isComponentVisible() : Boolean
    abstract fun setComponentAttachedToPage(isAttached : Boolean)
}
