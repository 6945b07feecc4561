/*
 * Parses loyalty program answers built by a helper that wraps one content object in a
 * single-program list. The tests then check the about block's image fragment and its links. The
 * second test shows that an about block missing its image list makes the parse throw a
 * NullPointerException.
 */
package app.graphql3

import app.model4.LoyaltyProgramType
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The loyalty programs' content (LoyaltyProgramsQuery): about block with its images, links. */
class LoyaltyProgramsQueryTest {

    /**
     * content is inserted verbatim, so each test passes the JSON text of the content object.
     */
    private fun programs(content: String) = """{"data":{"loyaltyPrograms":[{"id":3,"type":"KOOPZEGELS","content":$content}]}}"""

    @Test
    fun aProgramReadsItsAboutImagesAndLinks() {
        // The let block checks the program type and returns the non-null content for the checks
        // that follow.
        val content = LoyaltyProgramsQuery().parseJsonResponse(programs("""{"title":"Stamps","subtitle":null,
            "stamps":{"stampsPerCard":49},
            "about":{"title":"About","body":"Save stamps","image":[{"__typename":"ImageSet","url":"https://img/a.png","width":40,"height":30}]},
            "links":{"termsAndConditions":"https://t","details":null}}""")).dataAssertNoErrors.loyaltyPrograms.single().let {
            assertEquals(LoyaltyProgramType.KOOPZEGELS, it.type)
            it.content!!
        }
        val image = content.about!!.image.single()
        // typename is read from __typename, while the image's own fields are reached through
        // imageFragment.
        assertEquals("ImageSet", image.typename)
        assertEquals("https://img/a.png", image.imageFragment.url)
        assertEquals(40, image.imageFragment.width)
        assertEquals("https://t", content.links!!.termsAndConditions)
        assertNull(content.links!!.details)
    }

    /**
     * Unlike the fields set to null here, the about block's image list is required. Its absence
     * surfaces as a NullPointerException rather than another exception type.
     */
    @Test(expected = NullPointerException::class)
    fun anAboutBlockWithoutItsImageListFails() {
        LoyaltyProgramsQuery().parseJsonResponse(programs("""{"title":null,"subtitle":null,"stamps":null,
            "about":{"title":"About","body":null},"links":null}""")).dataAssertNoErrors
    }
}
