package app.store.mapping

import app.consent.GetCommunicationConsentQuery
import app.consent.model.CommunicationCategories
import app.consent.model.CommunicationConsentData
import app.model3.Member2

class ConsentDataMapper :
    (GetCommunicationConsentQuery.GetCommunicationConsentData, List<*>) -> CommunicationConsentData {
    override fun invoke(
        data: GetCommunicationConsentQuery.GetCommunicationConsentData,
        errors: List<*>
    ): CommunicationConsentData {
        // The general category is always converted, while loyalty stays null when absent.
        val categories = data.communicationConsent.categories
        return CommunicationConsentData(
            CommunicationCategories(
                categories.general.communicationConsentCategory.convertStore(),
                categories.loyalty?.communicationConsentCategory?.convertStore()
            )
        )
    }
}

/**
 * Two members count as the same content only if id, active state and first name all match; other
 * fields are ignored.
 */
class DiffCallbackMapper : (Member2, Member2) -> Boolean {
    override fun invoke(old: Member2, new: Member2): Boolean {
        return old.id == new.id
                && old.active == new.active
                && old.name?.firstName == new.name?.firstName
    }
}
