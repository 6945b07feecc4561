/*
 * Runs BatchAnalyticsHandler against the Batch SDK available in tests. That SDK's Profile exposes
 * its attributes, tracked events and tracked event attributes as mutable collections, which the
 * test reads, seeds and clears. Each test hands the handler one kind of event and checks what
 * reaches the profile. Through mapEvent, it also checks the log entry built for that event. Before
 * every test the collections are cleared and the SDK is opted in again, so an opt-out or leftover
 * data from another test does not carry over.
 */
package app.batch

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.privacy.preferences.PrivacyChoice
import app.privacy.preferences.PrivacyConfig
import app.region.Region
import app.tracking4.UserLocaleProperties
import com.batch.android.Batch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatchAnalyticsHandlerTest {

    /**
     * A minimal concrete Attribute, so tests can build attributes of any type, including ones with
     * a null value.
     */
    private class Attr<T : Any>(key: String, value: T?) : Attribute<T>(key, value)

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new test instance for each test, so each test gets its own handler over a
     * BatchMessagingHelper on the app context.
     */
    private val handler = BatchAnalyticsHandler(BatchMessagingHelper(context))

    @Before
    fun cleanProfile() {
        Batch.optIn(context)
        Batch.Profile.getAttributes().clear()
        Batch.Profile.getTrackedEvents().clear()
        Batch.Profile.getTrackedEventAttributes().clear()
    }

    @Test
    fun aCustomEventReachesBatchWithItsLabelAndIsLoggedWithItsAttributes() {
        val event = object : CustomEvent {
            override val eventName = "recipe_saved"
            override val label: String? = "pasta"
            override val eventAttributes = listOf(Attr("servings", 4))
        }
        handler.handle(event)

        assertEquals(listOf("recipe_saved"), Batch.Profile.getTrackedEvents())
        // Batch gets only the label, under "$label"; the servings attribute does not reach Batch's
        // event attributes.
        assertEquals(mapOf<String, Any>("\$label" to "pasta"), Batch.Profile.getTrackedEventAttributes().single()!!.values)
        val entry = handler.mapEvent(event)
        assertEquals("Batch", entry.source)
        assertEquals("recipe_saved", entry.title)
        // The log entry has both values, with the label under "label" and the Int 4 turned into
        // the string "4".
        assertEquals(mapOf("label" to "pasta", "servings" to "4"), entry.params)

        handler.handle(object : CustomEvent {
            override val eventName = "no_label"
            override val label: String? = null
            override val eventAttributes = emptyList<Attribute<*>>()
        })
        // With no label and no attributes, the event is tracked with null attributes.
        assertNull(Batch.Profile.getTrackedEventAttributes().last())
    }

    @Test
    fun theUserLocaleReachesTheBatchProfileAsAnAttribute() {
        handler.handle(UserLocaleProperties(Region.BELGIUM))
        assertEquals("nl-BE", Batch.Profile.getAttributes()["user_locale"])
        assertEquals(mapOf("user_locale" to "nl-BE"), handler.mapEvent(UserLocaleProperties(Region.BELGIUM)).params)
    }

    @Test
    fun userAttributesAreSetOrRemovedAndIntsAreSkipped() {
        // Seeded so that a null value can be seen to remove an existing attribute.
        Batch.Profile.getAttributes()["old"] = "x"
        handler.handle(object : UserAttributesEvent {
            override val attributes = listOf(Attr("region", "NL"), Attr("saved", 12L), Attr("count", 3), Attr<String>("old", null))
        })
        // The String and the Long are set, the Int 3 is dropped and the null "old" is removed.
        assertEquals(mapOf<String, Any>("region" to "NL", "saved" to 12L), Batch.Profile.getAttributes())
    }

    @Test
    fun tagsReplaceTheCollectionTrimmedCutAndWithoutBlanks() {
        // A stale value that the new collection must replace rather than extend.
        Batch.Profile.getAttributes()["interests"] = mutableListOf("stale")
        val long = "a".repeat(70)
        // There are 34 tags in all. The empty and blank ones are dropped, leaving 32. " vega " is
        // trimmed to "vega" and the 70-character tag is cut to 64, and the original order is kept.
        val tags = listOf(" vega ", "", "  ", long) + (1..30).map { "t$it" }
        handler.handle(object : TagCollectionEvent {
            override val collectionKey = "interests"
            override val tags = tags
        })
        @Suppress("UNCHECKED_CAST")
        val sent = Batch.Profile.getAttributes()["interests"] as List<String>
        assertEquals(32, sent.size)
        assertEquals("vega", sent[0])
        assertEquals("a".repeat(64), sent[1])
        assertFalse(sent.contains("stale"))
    }

    @Test
    fun handlesOnlyWithBothConsentsAndWhileNotOptedOut() {
        fun config(personal: PrivacyChoice, social: PrivacyChoice) = PrivacyConfig(personal, social, null, null)
        // Only consent ALLOWED on both sides passes; BLOCKED or NOT_SET on either side fails.
        assertTrue(handler.canHandle(config(PrivacyChoice.ALLOWED, PrivacyChoice.ALLOWED)))
        assertFalse(handler.canHandle(config(PrivacyChoice.ALLOWED, PrivacyChoice.BLOCKED)))
        assertFalse(handler.canHandle(config(PrivacyChoice.NOT_SET, PrivacyChoice.ALLOWED)))
        Batch.optOut(context)
        // After an opt-out, even full consent is refused.
        assertFalse(handler.canHandle(config(PrivacyChoice.ALLOWED, PrivacyChoice.ALLOWED)))
    }
}
