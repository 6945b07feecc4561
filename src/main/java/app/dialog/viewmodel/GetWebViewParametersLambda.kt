package app.dialog.viewmodel

internal suspend fun WebViewViewModel.getWebViewParametersLambda() {
    val formRule = this.localDatabase.getFormRules(this.formUrl)
    // With no stored rule for formUrl, nothing is sent and formId keeps its previous value.
    formRule?.let { data ->
        this.formId = data.domain
        // first() throws when events is empty, so no URL is sent then.
        val formRuleId = data.events.first()
        val uriString = "https://${this.formId}/survey/public/webview?key=${this.formUrl}"
        this.formStatesFlow.send(uriString)
    }
}
