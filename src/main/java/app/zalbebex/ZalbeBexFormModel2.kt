package app.zalbebex

/**
 * A form component of a flex page (the CMS's ContentFPForm): its texts, the url its answers are posted to ([action]), and
 * its fields in server order (null when the page sent none).
 */
data class ZalbeBexFormModel2(
    val formId: String,
    val title: String?,
    val description: String?,
    val action: String?,
    val submitLabel: String?,
    val successConfirmation: String?,
    val successThankYou: String?,
    val expiredNotification: ExpiredNotificationModel?,
    val fields: List<ZalbeBexFormModel>?,
) : ZalbeBexItem
