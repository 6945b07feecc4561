/*
 * Copies the GartaTec request validation flag and its invalid reason from the validate query
 * response into a StampRequestValidationResultModel, without checking them and without reading the
 * error list.
 */
package app.offers2

import app.graphql3.GartaTecRequestValidateQuery
import app.loyalty.StampRequestValidationResultModel

class FlagMapper :
    (GartaTecRequestValidateQuery.Data, List<Any?>) -> StampRequestValidationResultModel {
    override fun invoke(
        data: GartaTecRequestValidateQuery.Data,
        error: List<Any?>
    ): StampRequestValidationResultModel {
        val gartaTec = data.gartaTecRequestValidate
        return StampRequestValidationResultModel(
            errorReason = gartaTec.invalidReason,
            isValid = gartaTec.valid
        )
    }
}
