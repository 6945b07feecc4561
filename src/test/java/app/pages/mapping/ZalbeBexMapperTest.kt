package app.pages.mapping

import app.ui.components.ButtonVariant
import app.zalbebex.PrimaryButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pageentry.PageEntryConfigurationModel

/**
 * A flex page's primary button keeps its title and link, is drawn as PRIMARY, and takes its theme colours parsed
 * (shorthand allowed); a colour that does not parse becomes null.
 */
@RunWith(RobolectricTestRunner::class)
class ZalbeBexMapperTest {

    @Test
    fun primaryButtonTakesParsedThemeColours() {
        val button = PrimaryButton(
            color = "primary",
            title = "Bekijk",
            link = "https://page.example/x",
            isExternalLink = true,
            theme = "dark",
            themesConfiguration = PageEntryConfigurationModel(null, "#f00", null, "not-a-colour", "dark"),
        )

        val viewData = button.toPrimaryLinkModel()

        assertEquals("Bekijk", viewData.title)
        assertEquals("https://page.example/x", viewData.link)
        assertEquals(ButtonVariant.PRIMARY, viewData.type)
        assertEquals(0xFFFF0000.toInt(), viewData.primaryColor)
        assertNull(viewData.textColor)
    }
}
