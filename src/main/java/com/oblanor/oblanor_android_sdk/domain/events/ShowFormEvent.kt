/*
 * Internal decision for a form key: show it as a fragment, show it in a web view, or don't show
 * it, with a Reason.
 */
package com.oblanor.oblanor_android_sdk.domain.events

internal sealed class ShowFormEvent {
    data class ShowFormFragment(val formKey: String) : ShowFormEvent()

    data class ShowFormWebView(val formKey: String) : ShowFormEvent()

    data class DoNotShow(val reason: Reason) : ShowFormEvent()
}
