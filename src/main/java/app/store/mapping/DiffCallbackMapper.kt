/*
 * Holds two function objects. One turns the communication consent query result into consent data
 * by converting the required important-information category and the optional
 * additional-information category. The other decides whether two members count as the same by
 * comparing id, active flag and first name.
 */
package app.store.mapping

import app.consent.GetCommunicationConsentQuery
import app.consent.model.CommunicationCategories
import app.consent.model.CommunicationConsentData
import app.model3.Member2

class ConsentDataMapper :
    (GetCommunicationConsentQuery.Data, List<*>) -> CommunicationConsentData {
    override fun invoke(
        data: GetCommunicationConsentQuery.Data,
        errors: List<*>
    ): CommunicationConsentData {
        val categories = data.communicationConsentCommunicationTopicsDescription.categories
        // When additionalInformation is null, the safe calls make the second category null instead
        // of throwing.
        return CommunicationConsentData(
            CommunicationCategories(
                categories.importantInformation.communicationConsentCategory.convertStore(),
                categories.additionalInformation?.communicationConsentCategory?.convertStore()
            )
        )
    }
}

class DiffCallbackMapper : (Member2, Member2) -> Boolean {
    override fun invoke(old: Member2, new: Member2): Boolean {
        // Two members that both lack a name pass the name check, since null equals null; a null
        // name against a present one fails it.
        return old.id == new.id
                && old.isActive == new.isActive
                && old.name?.firstName == new.name?.firstName
    }
}
