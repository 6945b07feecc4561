// Stands in for the survey SDK's form loader (app.loader.FormDataLoader). MainFormDialogViewModel
// makes one and calls no member of it (its loading runs in the coroutines of another version).
// The web form's view model (app.dialog.viewmodel.WebViewViewModel) loads the stored form through
// loadFormData: its settings and theme from the local deployment database. The pages are built by
// the tree's full loader (rules/deployment/FormDataLoader, another version of the question model,
// out of the build); here the web form has none.
package app.loader

import app.form.model.FormDataStructure
import app.form.model.FormParameters
import com.oblanor.oblanor_android_sdk.core.ex.getTheme
import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain
import com.oblanor.oblanor_android_sdk.domain.events.FormData
import database.LocalDatabaseService

class FormDataLoader(private val dao: LocalDatabaseService = LocalDatabaseService()) {

    /** The stored form of formKey, or an Error when none is stored or it cannot be read. */
    suspend fun loadFormData(formKey: String, language: String): FormData<List<FormDataStructure>> = try {
        val form = dao.formDao.getFormEntity(formKey)?.toDomain()
        if (form == null) {
            FormData.Error(Exception("Form not found"))
        } else {
            val parameters = FormParameters(
                form = null,
                text = null,
                errorMessage = null,
                streamProperties = form.streamProperties,
                sendOptions = form.sendOptions,
                surveyKey = form.surveyKey,
                triggerType = dao.getFormRules(formKey)?.trigger,
                useToggleTranslations = false,
                languages = emptyList(),
            )
            FormData.Success(emptyList(), parameters, getTheme(form.themeCustom, form.theme ?: ""))
        }
    } catch (e: Exception) {
        FormData.Error(e)
    }
}
