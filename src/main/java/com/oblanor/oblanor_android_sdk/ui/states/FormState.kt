/*
 * The states a form goes through, from loading and opening to sent, canceled, closed or error,
 * plus a reason it was not shown.
 */
package com.oblanor.oblanor_android_sdk.ui.states

import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.domain.events.Reason

sealed class FormState {
    /**
     * isLoading is a var, so it can change after this state is created.
     */
    data class Loading(var isLoading: Boolean): FormState()
    object FormOpened: FormState()
    data class FormSent(val feedbackPostModel: FeedbackPostModel?): FormState()
    object FormCanceled: FormState()
    object FormClosed: FormState()
    data class Error(val message: String, val hasErrors: Boolean): FormState()
    data class HasNotBeenShown(val reason: Reason): FormState()
}
