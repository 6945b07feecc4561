/*
 * Carries one form's display data as a component.
 */
package ixnobex

import app.zalbebex.ExpiredNotificationModel

/**
 * Only formId and submissionState are non-null. fields may be null as well as empty, so readers
 * must handle both.
 */
data class ZalbeBexFormViewData2(
    val formId: String,
    val title: String?,
    val action: String?,
    val description: String?,
    val expiredNotification: ExpiredNotificationModel?,
    val fields: List<ZalbeBexFormViewData>?,
    val successConfirmation: String?,
    val successThankYou: String?,
    val submissionState: ZalbeBexFormState,
) : ComponentViewData, ZalbeBexViewDataComponent
