package analytics8

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scanned recipe links give their recipe id; a recipe path without digits gives none. */
@RunWith(RobolectricTestRunner::class)
class RecipeIdParserTest {

    @Test
    fun aRecipePathWithoutDigitsGivesNoId() {
        val parser = RecipeIdParser()

        assertEquals(1188853L, parser.extractRecipeId(Uri.parse("https://www.example/r/1188853")))
        assertNull(parser.extractRecipeId(Uri.parse("https://www.example/r/pasta-pesto")))
    }
}
