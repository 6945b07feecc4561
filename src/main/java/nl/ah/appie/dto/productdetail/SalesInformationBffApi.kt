/*
 * Holds nullable coded consumer sales conditions; toString hands the formatting to
 * LabelledValuesAppender.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep
import builder.LabelledValuesAppender

@Keep
data class SalesInformationBffApi(
    val consumerSalesConditionCode:  List<CodeWithLabelBffApi>? = null
) {
    /**
     * Replaces the toString that the data class would otherwise generate.
     */
    override fun toString() = LabelledValuesAppender.append(
        "SalesInformationBffApi(consumerSalesConditionCode=", ")",
        consumerSalesConditionCode
    )
}
