/*
 * Declares the storage contract for forms, their rules and a feedback record. Every member is a
 * suspend function, so callers must run inside a coroutine.
 */
package deployment.dao

import com.oblanor.oblanor_android_sdk.data.localdb.model.FeedbackEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel

interface FormDao {
    suspend fun deleteFormById(formId: String)

    suspend fun insertFormRules(formRules: FormRulesEntity)

    /**
     * The result is nullable, so callers must handle null for a given id.
     */
    suspend fun getFormRulesById(formId: String): FormRulesEntity?

    suspend fun saveFeedback(feedback: FeedbackEntity)

    /**
     * Takes the form as separate fields, while updateForm takes a whole FormEntity. Description,
     * pages, delay, clock and random may be null; the other parameters may not.
     */
    suspend fun insertForm(
        id: String,
        name: String,
        description: String?,
        language: String,
        repeatSameForm: Int,
        pages: List<*>?,
        delay: DateModel?,
        clock: ClockModel?,
        random: Boolean?,
        triggerType: String,
        notifyUser: List<*>,
        urlFilter: String
    )

    suspend fun updateForm(form: FormEntity)

    suspend fun getFeedback(): FeedbackEntity?

    suspend fun clearFeedback()

    suspend fun sendPending()

    suspend fun saveDraft(formId: String)

    suspend fun getAllFormRules(): List<FormRulesEntity>

    suspend fun updateFormStatus(formId: String, status: String)
}
