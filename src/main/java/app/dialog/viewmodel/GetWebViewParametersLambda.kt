package app.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.data.localdb.model.toDomain

internal suspend fun WebViewViewModel.getWebViewParametersLambda() {
    val formRule = this.localDatabase.formRulesDao.getFormRules(this.formUrl)
    // With no stored rule for formUrl, nothing is sent and formId keeps its previous value.
    formRule?.let { formRuleEntity ->
        val data = formRuleEntity.toDomain()
        this.formId = data.domain
        // first() throws when events is empty, so no URL is sent then.
        val formRuleId = data.events.first()
        val uriString = "https://${this.formId}/survey/public/webview?key=${this.formUrl}"
        this.formStatesFlow.send(uriString)
    }
}
