/*
 * Checks ProductMapper variant 1 on LoyaltyProgramsQuery data and variant 0 on
 * LatestMagazinesQuery data. The first program has full content, built to hit the blank-title and
 * missing-width rules. The second program has null content, to show that it stays in the list with
 * a null title. The magazine case checks that the first edition is mapped and that an empty list
 * maps to null.
 */
package app.mapping

import app.graphql3.LatestMagazinesQuery
import app.graphql3.LoyaltyProgramsQuery
import app.image.ImageModel
import app.ixnobex.ImageFragment
import app.loyalty.ToGoLoyaltyProgram
import app.model.MagazineModel
import app.model4.LoyaltyProgramType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The loyalty programs answer maps each program's content (blank about texts as none, missing image sizes as 0); the magazines answer its first edition. */
class ProductMapperTest {

    @Test
    fun programsAndLatestMagazineAreMapped() {
        // The about title is a single space, which the mapper is expected to turn into null, and
        // the image fragment has a null width.
        val content = LoyaltyProgramsQuery.Content(
            "Stamps to go", "Save for coffee", LoyaltyProgramsQuery.Stamps(10),
            LoyaltyProgramsQuery.About(" ", "About the card", listOf(LoyaltyProgramsQuery.Image2("ImageSet", ImageFragment("https://img.example/a.png", null, 40)))),
            LoyaltyProgramsQuery.Links("https://terms.example", "https://info.example"),
        )
        val data = LoyaltyProgramsQuery.LoyaltyProgramsData(
            listOf(LoyaltyProgramsQuery.LoyaltyProgram(7, LoyaltyProgramType.TO_GO, content), LoyaltyProgramsQuery.LoyaltyProgram(8, LoyaltyProgramType.KOOPZEGELS, null)),
        )

        // The unchecked cast reads the result as a list of ToGoLoyaltyProgram.
        @Suppress("UNCHECKED_CAST")
        val programs = ProductMapper(1)(data, emptyList<Any>()) as List<ToGoLoyaltyProgram>

        val program = programs[0]
        assertEquals(LoyaltyProgramType.TO_GO, program.type)
        // Stamps(10) becomes stampsPerCard 10.
        assertEquals(10, program.stampsPerCard)
        assertEquals("https://terms.example", program.termsAndConditionsUrl)
        assertEquals("https://info.example", program.moreInfoUrl)
        assertNull(program.aboutTitle)
        assertEquals("About the card", program.aboutBody)
        // ImageFragment(url, null, 40) gives ImageModel(url, 0, 40), so a missing width counts as
        // 0.
        assertEquals(listOf(ImageModel("https://img.example/a.png", 0, 40)), program.images)
        // A program with null content is kept, with a null title, rather than being dropped.
        assertNull(programs[1].title)

        val magazines = LatestMagazinesQuery.Data(listOf(LatestMagazinesQuery.Magazine("Winter", 2026, "https://mag.example", "https://mag.example/t.png")))
        assertEquals(MagazineModel("Winter", 2026, "https://mag.example", "https://mag.example/t.png"), ProductMapper(0)(magazines, emptyList<Any>()))
        // An empty magazine list gives null rather than an exception.
        assertNull(ProductMapper(0)(LatestMagazinesQuery.Data(emptyList()), emptyList<Any>()))
    }
}
