// Stands in for the survey SDK's Room DAO contract (deployment.dao.DeploymentDao) that
// DeploymentDatabase hands out, written from its implementation in deployment/dao/RoomFormDao.kt.
package deployment.dao

import com.oblanor.oblanor_android_sdk.data.localdb.model.FeedbackEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity
import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel

interface DeploymentDao {
    suspend fun insertFormEntity(
        domain: String?,
        ruleId: String?,
        formKey: String?,
        surveyKey: String?,
        percentage: Int,
        target: List<TargetModel>?,
        date: DateModel,
        clock: ClockModel?,
        isWebView: Boolean?,
        dateTimeRuleAdded: String?,
        events: MutableList<String?>?,
        shownTimestamp: String?
    )

    suspend fun upsertFormEntity(entity: FormEntity?)

    suspend fun insertFeedback(entity: FeedbackEntity)

    suspend fun getLatestFeedback(): FeedbackEntity?

    suspend fun getFormEntity(surveyKey: String?): FormEntity?

    suspend fun deleteAllFormEntities()

    suspend fun deleteFormEntity(formKey: String?)

    suspend fun deleteAllFeedback()

    suspend fun insertFormRules(entity: FormRulesEntity)

    suspend fun getAllFormRules(): List<FormRulesEntity>

    suspend fun updateFormRulesKey(formKey: String?, ruleId: String?)

    suspend fun getFormRulesByFormKey(formKey: String?): FormRulesEntity?
}
