// Stands in for the survey SDK's form screens (its native form and web form bottom sheets; the form
// UI is not bundled): a bottom sheet that holds the form's project and form id. Dismissing it tells
// the Oblanor that opened it that no form is shown, as the SDK's dismiss callbacks do.
package flows

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor

class FormSheet : BottomSheetDialogFragment() {

    var oblanor: Oblanor? = null

    val projectId: String? get() = arguments?.getString(ARG_PROJECT_ID)
    val formId: String? get() = arguments?.getString(ARG_FORM_ID)
    val isWebForm: Boolean get() = arguments?.getBoolean(ARG_WEB_FORM) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        oblanor?.isVisible = false
        oblanor?.isDeployed = false
    }

    companion object {
        private const val ARG_PROJECT_ID = "projectId"
        private const val ARG_FORM_ID = "formId"
        private const val ARG_WEB_FORM = "webForm"

        fun create(oblanor: Oblanor, projectId: String, formId: String, webForm: Boolean): FormSheet =
            FormSheet().apply {
                this.oblanor = oblanor
                arguments = bundleOf(ARG_PROJECT_ID to projectId, ARG_FORM_ID to formId, ARG_WEB_FORM to webForm)
            }
    }
}
