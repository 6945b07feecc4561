/*
 * Consent list state: loading, error, or content whose additional list may be null, plus a
 * snackbar flag.
 */
package notifications.settings

sealed class ListState {
  data object Loading : ListState()
  data class Content(
    val importantInformationList: CommunicationConsentCategoryViewData,
    val additionalInformationList: CommunicationConsentCategoryViewData?,
    val shouldShowErrorSnackbar: Boolean
  ) : ListState()

  data object Error : ListState()
}
