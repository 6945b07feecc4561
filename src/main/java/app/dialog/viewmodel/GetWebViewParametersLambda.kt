/*
 * Builds a public webview URL from the stored form rules for formUrl and sends it on
 * formStatesFlow.
 */
package app.dialog.viewmodel

internal suspend fun WebViewViewModel.getWebViewParametersLambda() {
    val formRule = this.localDatabase.getFormRules(this.formUrl)
    // When no rules are stored, nothing is sent.
    formRule?.let { data ->
        this.formId = data.domain
        val uriString = "https://${this.formId}/survey/public/webview?key=${this.formUrl}"
        this.formStatesFlow.send(uriString)
    }
}
