package app.zalbebex

/**
 * Model that defines expired notification meta data used to show different messages in the modal
 *
 * @property title Title of the modal
 * @property description Description of the modal
 */
data class ExpiredNotificationModel(
    val title: String,
    val description: String
)
