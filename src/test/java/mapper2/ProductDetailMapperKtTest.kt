/*
 * Builds a ProductDetailsBffApi by hand and maps it with toProductDetailModel, then checks the
 * usage ages, nutrition rows, nutri-score and carbon data on the result. The nutri-score is read
 * from the top-level properties, while the CO2 value is read from the product card's properties,
 * so each one has to sit in its own map.
 */
package mapper2

import app.checkout7.NutriScoreGrade
import app.fir.model.UnitOfTimeLabel
import nl.ah.appie.dto.productdetail.CodeWithLabelBffApi
import nl.ah.appie.dto.productdetail.HealthcareInformationBffApi
import nl.ah.appie.dto.productdetail.NutrientDetailBffApi
import nl.ah.appie.dto.productdetail.NutrientHeaderBffApi
import nl.ah.appie.dto.productdetail.NutritionalInformationBffApi
import nl.ah.appie.dto.productdetail.ProductCardBffApi
import nl.ah.appie.dto.productdetail.ProductDetailsBffApi
import nl.ah.appie.dto.productdetail.QuantityBffApi
import nl.ah.appie.dto.productdetail.TimeMeasurementBffApi
import nl.ah.appie.dto.productdetail.TradeItemBffApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import timeunit.UnitOfTimeCode

/** The product page's REST details (ProductDetailsBffApi) as the FIR model the page's sections read. */
class ProductDetailMapperKtTest {

    /**
     * Every nutrient gets the same type code, so only the label tells them apart. Each has one
     * quantity whose unit code and unit label are the same text.
     */
    private fun nutrient(label: String, value: Double, unit: String) = NutrientDetailBffApi(
        nutrientTypeCode = CodeWithLabelBffApi("ENER-", label),
        quantityContained = listOf(QuantityBffApi(value, CodeWithLabelBffApi(unit, unit))),
    )

    @Test
    fun theTradeItemBecomesTheFirSections() {
        val details = ProductDetailsBffApi(
            productId = 1, disclaimerText = "",
            productCard = ProductCardBffApi(webshopId = 1, hqId = 2, title = "Melk", isOrderable = true, isInfiniteBonus = false,
                isSample = false, isFenvoLor = false, properties = mapOf("np_co2_value" to listOf("0.8"))),
            properties = mapOf("nutriscore" to listOf("B")),
            tradeItem = TradeItemBffApi(
                healthcareInformation = HealthcareInformationBffApi(
                    itemMinimumUsageAge = TimeMeasurementBffApi("3", CodeWithLabelBffApi("ANN", "jaar")),
                    itemMaximumUsageAge = TimeMeasurementBffApi("3", CodeWithLabelBffApi("EON", "eon")),
                ),
                nutritionalInformation = NutritionalInformationBffApi(listOf(NutrientHeaderBffApi(nutrientDetail = listOf(
                    nutrient("vet", 3.5, "g"), nutrient("energie", 270.0, "kJ"), nutrient("energie", 64.0, "kcal"),
                )))),
            ),
        )

        val model = details.toProductDetailModel()

        // The age text "3" with the unit code ANN becomes a UnitOfTimeLabel whose count is the
        // integer 3.
        assertEquals(UnitOfTimeLabel(UnitOfTimeCode.ANN, "jaar", 3), model.usage!!.minimumUsageAge)
        // A maximum age whose unit code is EON ends up null.
        assertNull(model.usage!!.maximumUsageAge)
        val rows = model.nutritionValues.nutritionalValues
        // The three input entries, "vet" followed by two "energie" entries, become two capitalised
        // rows with Energie first.
        assertEquals(listOf("Energie", "Vet"), rows.map { it.label })
        // The two energy quantities merge into one description with kcal in brackets, and 270.0 is
        // written without decimals.
        assertEquals("270 kJ (64 kcal)", rows[0].description)
        assertEquals(NutriScoreGrade.fromLabel("B"), model.nutriscoreType)
        // A CO2 value taken from the card's np_co2_value property is flagged as an estimate.
        assertEquals(true, model.carbonDioxide!!.isEstimate)
    }
}
