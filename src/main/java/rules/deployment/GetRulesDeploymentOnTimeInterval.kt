/*
 * Keeps a local database cache of deployment form rules in step with the remote rules for a form
 * key, and reports progress through a state flow. invoke first decides whether a refresh is due:
 * it is forced, the cache is empty, or the stored timestamp is older than the refresh interval. It
 * then fetches the rules. A forced refresh wipes the cache and reinserts every rule. Otherwise it
 * reconciles by rule id: it deletes stale rules, inserts new ones, then updates all of them. Each
 * call resets the state to Loading and, unless something throws, ends with Success or Error.
 */
package rules.deployment

import database.LocalDatabaseService
import result.ApiResult
import oblanor.deployment.DeploymentDataService
import com.oblanor.oblanor_android_sdk.core.ex.isOlderThanRefreshInterval
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.FormRulesModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.responses.toEntity
import com.oblanor.oblanor_android_sdk.ui.states.DeploymentRulesHttpResponseState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class GetRulesDeploymentOnTimeInterval(
) {

    /**
     * Writable holder that invoke drives; callers should observe stateFlow, the read-only view
     * below.
     */
    val state = MutableStateFlow<DeploymentRulesHttpResponseState>(DeploymentRulesHttpResponseState.Loading)
    val stateFlow: StateFlow<DeploymentRulesHttpResponseState> = state.asStateFlow()

    /**
     * Add rules that are from api but not in local db.
     */
    private suspend fun addRulesThatAreNotInLocalDB(
        localDatabase: LocalDatabaseService,
        rules: List<FormRulesModel>
    ) {
        // Works by set difference on ids. For example, local ids {1,2} and remote ids {2,3} leave
        // {3}, so only rule 3 is inserted.
        val localDBRulesIds = localDatabase.formRulesDao.getAllRules().map { it.ruleId }
        val remoteRulesIds = rules.map { it.ruleId }
        val rulesNotInLocalDb = remoteRulesIds.toMutableSet()
        rulesNotInLocalDb.removeAll(localDBRulesIds)
        if (rulesNotInLocalDb.isNotEmpty()) {
            for (ruleId in rulesNotInLocalDb) {
                val newRuleFilteredByRuleId =
                    rules.singleOrNull { it.ruleId == ruleId }
                if (newRuleFilteredByRuleId != null) {
                    localDatabase.formRulesDao.insertRule(newRuleFilteredByRuleId.toEntity())
                }
            }
        }
    }

    /**
     * Delete rules from local db that are not in the api response.
     */
    private suspend fun deleteRulesFromLocalDBThatAreNotInResponse(
        localDatabase: LocalDatabaseService,
        rules: List<FormRulesModel>
    ) {
        val localDBRulesIds = localDatabase.formRulesDao.getAllRules().map { it.ruleId }
        val remoteRulesIds = rules.map { it.ruleId }
        // Mirror of the insert step. Local ids {1,2} and remote ids {2,3} leave {1}, so only rule
        // 1 is deleted.
        val rulesThatNeedToBeDeleted = localDBRulesIds.toMutableSet()
        rulesThatNeedToBeDeleted.removeAll(remoteRulesIds)
        if (rulesThatNeedToBeDeleted.isNotEmpty()) {
            for (rule in rulesThatNeedToBeDeleted) {
                // Null local ids are never passed to deleteRule.
                if (rule != null) {
                    localDatabase.formRulesDao.deleteRule(rule)
                }
            }
        }
    }

    /**
     * Returns true when the caller forces a refresh or the cache is empty. Otherwise the answer
     * comes from isOlderThanRefreshInterval applied to the stored rule's dateTimeRuleAdded.
     */
    private suspend fun havePassed30MinutesAfterLastUpdate(
        localDatabase: LocalDatabaseService,
        doRefresh: Boolean
    ): Boolean {
        if (doRefresh) {
            return true
        }
        // Only the first row returned by getAllRules is checked, so its timestamp stands for the
        // age of the whole cache.
        val lastDateTimeSaved = localDatabase.formRulesDao.getAllRules().firstOrNull()
        if (lastDateTimeSaved == null) {
            // Empty cache do a refresh.
            return true
        }
        val timeDifference = lastDateTimeSaved.dateTimeRuleAdded
        return isOlderThanRefreshInterval(timeDifference.toLong())
    }

    private suspend fun updateExistingRules(
        localDatabase: LocalDatabaseService,
        rules: List<FormRulesModel>
    ) {
        for (rule in rules) {
            // Goes through LocalDatabaseService.updateRule rather than the DAO, so every rule in
            // the response is written, including ones just inserted.
            localDatabase.updateRule(rule.toEntity())
        }
    }

    suspend operator fun invoke(formKey: String?, doRefresh: Boolean) {
        val localDatabase = LocalDatabaseService()
        // Emitted before any database or network work, so observers see Loading while the call
        // runs.
        state.value = DeploymentRulesHttpResponseState.Loading

        val deploymentRulesDataService = DeploymentDataService()

        if (formKey != null) {
            if(havePassed30MinutesAfterLastUpdate(localDatabase, doRefresh)){
                logging(
                    "GetRulesDeploymentOnTimeInterval.kt",
                    "Has passed more than 30 minutes since last refresh, deployment rules will be refreshed now..."
                )
                when (val apiResult =
                    deploymentRulesDataService.fetchDeploymentRules(formKey)) {
                    is ApiResult.Failure -> {
                        logging("Error", apiResult.exception.message.toString())
                        state.value =
                            DeploymentRulesHttpResponseState.Error(
                                "Error while fetching rules. error message: " + "${apiResult.exception.message}"
                            )
                    }
                    is ApiResult.Success -> {
                        // The list of rules is taken from the response's deployment field.
                        val rules = apiResult.data.deployment
                        if (doRefresh) {
                            logging(
                                "GetRulesDeploymentOnTimeInterval.kt",
                                "doRefresh mode is activated thus rules are deleted and inserted."
                            )
                            // Clears every row first, so rules dropped remotely do not survive a
                            // forced refresh. The return below then skips the reconcile path.
                            LocalDatabaseService().formRulesDao.deleteAllRules()
                            logging("GetRulesDeploymentOnTimeInterval.kt", "cache clear!")
                            for (rule in rules) {
                                localDatabase.formRulesDao.insertRule(rule.toEntity())
                            }
                            logging("GetRulesDeploymentOnTimeInterval.kt", "new rules inserted.")
                            state.value = DeploymentRulesHttpResponseState.Success
                            return
                        }

                        // Reconcile only when the cache already holds rules. Deleting before
                        // inserting and updating keeps stale ids from being touched by the later
                        // steps.
                        val rulesFromLocalDatabase = localDatabase.formRulesDao.getAllRules()
                        if(rulesFromLocalDatabase.isNotEmpty()){
                            deleteRulesFromLocalDBThatAreNotInResponse(localDatabase, rules)
                            addRulesThatAreNotInLocalDB(localDatabase, rules)
                            updateExistingRules(localDatabase, rules)
                            for (rule in rules) {
                                localDatabase.updateRule(rule.toEntity())
                            }
                            logging("GetRulesDeploymentOnTimeInterval.kt", "rules updated.")
                            state.value = DeploymentRulesHttpResponseState.Success
                        } else {
                            // Empty cache: there is nothing to reconcile, so every fetched rule is
                            // inserted directly.
                            logging("GetRulesDeploymentOnTimeInterval.kt", "rules are empty.")
                            for (rule in rules) {
                                localDatabase.formRulesDao.insertRule(rule.toEntity())
                            }
                            logging("GetRulesDeploymentOnTimeInterval.kt", "new rules inserted.")
                            state.value = DeploymentRulesHttpResponseState.Success
                        }
                    }
                }
            } else {
                // Refresh not due: the cached rules stay untouched and are reported as Success
                // without a network call.
                logging(
                    "GetRulesDeploymentOnTimeInterval.kt",
                    "Has NOT passed more than 30 minutes since last refresh, deployment rules are not going to be refreshed."
                )
                state.value = DeploymentRulesHttpResponseState.Success
            }
        }
        else {
            // Without a form key nothing is fetched and the cache is not touched; the call ends in
            // Error.
            val errMsg = "Form key is null."
            logging("Error", errMsg)
            state.value = DeploymentRulesHttpResponseState.Error(errMsg)
        }
    }
}
