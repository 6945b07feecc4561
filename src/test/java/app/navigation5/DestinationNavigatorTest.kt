/*
 * Checks the toDestination extension: an entry point carrying a deep-link URI maps to
 * Destination.DeepLink with that same URI, and the DorviRelViewData object maps to a
 * Destination.WebLink.
 */
package app.navigation5

import app.entrypoint.DorviRelViewData
import app.entrypoint.MyAhEntryPointViewData
import app.label.text.ResourceString
import app.navigation5.DestinationNavigator.toDestination
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Test

class DestinationNavigatorTest {
    @Test
    fun deepLinkEntryOpensInAppAndOtherEntriesAsWebLink() {
        // The URI passed as the fifth constructor argument is the one the resulting DeepLink must
        // carry.
        val deepLink = MyAhEntryPointViewData(emptyList(), ResourceString(1, null), null, ImageSource.Resource(1), "ah://orders", true)
        assertEquals(Destination.DeepLink("ah://orders"), deepLink.toDestination())
        assertEquals(Destination.WebLink(""), DorviRelViewData.toDestination())
    }
}
