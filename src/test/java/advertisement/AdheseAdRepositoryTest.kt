/*
 * Builds the ad repository over the app's GraphQL client and real preferences. It checks that
 * providerName stays the same across new repository instances until the stored "ad_uuid"
 * preference is removed, after which a different value is produced.
 */
package advertisement

import addatasource.AdvertisementDataSource
import androidx.test.core.app.ApplicationProvider
import app.deeplink3.DeepLinkResolver
import app.deeplink3.SearchQuerySanitizer
import app.di2.AppComponent
import app.preferences2.AppPreferences
import app.preferences3.PreferencesProviderHolder
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The self-service ads' provider id: one per install, made on first use and kept in the app's preferences. */
@RunWith(RobolectricTestRunner::class)
class AdheseAdRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    /**
     * A new repository per call, so any id found again must have come from preferences and not
     * from a field.
     */
    private fun repository() = AdheseAdRepository(
        AdvertisementDataSource((app.generatedComponent() as AppComponent).graphQLClientProvider.get(), DeepLinkResolver(SearchQuerySanitizer())),
        PreferencesProviderHolder(AppPreferences(app)),
    )

    @Test
    fun theProviderIdIsMadeOnceAndKeptForTheInstall() {
        val first = repository().providerName

        assertEquals(first, repository().providerName)
        // commit writes synchronously, so the next repository reads preferences without the key.
        AppPreferences(app).appPreferences().edit().remove("ad_uuid").commit()
        assertNotEquals(first, repository().providerName)
    }
}
