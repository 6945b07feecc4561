/*
 * Builds consent query data with one granted consent and the given opt-in texts, maps it with
 * ConsentMapper.consentContentMapper and checks the texts and switches it produces.
 */
package app.mapping

import app.graphql3.GetConsentContentQuery
import nl.ah.appie.framework.network.error.RequestException
import org.junit.Assert.assertEquals
import org.junit.Test

/** The consent screen's content: the two opt-in texts and their granted state, matched by consent code. */
class ConsentMapperTest {

    private fun data(optIns: List<GetConsentContentQuery.OptIn>) = GetConsentContentQuery.Data(
        GetConsentContentQuery.Member(
            GetConsentContentQuery.Consents(listOf(GetConsentContentQuery.Item("OFFSMSHARE", 1, true, "2024-01-01"))),
        ),
        GetConsentContentQuery.ContentOptIn("Title", "Intro", "Closing", optIns),
    )

    @Test
    fun optInsAreMatchedByCodeWhateverTheirOrder() {
        val content = ConsentMapper.consentContentMapper(
            data(listOf(GetConsentContentQuery.OptIn("OFFSMSHARE", "share"), GetConsentContentQuery.OptIn("OFFSMUSE", "use"))),
            emptyList(),
        )

        // The share text is listed first here, yet each text still lands in the field for its own
        // code.
        assertEquals("use", content.offsiteMonetizationUseDataText)
        assertEquals("share", content.offsiteMonetizationShareDataText)
        // No consent item exists for the use code, so its switch reads as off.
        assertEquals(false, content.isOffsiteMonetizationUseDataOn)
        assertEquals(true, content.isOffsiteMonetizationShareDataOn)
    }

    @Test(expected = RequestException::class)
    fun aMissingOptInTextFailsTheCall() {
        // The share opt-in text is absent, so mapping throws RequestException instead of returning
        // partial content.
        ConsentMapper.consentContentMapper(data(listOf(GetConsentContentQuery.OptIn("OFFSMUSE", "use"))), emptyList())
    }
}
