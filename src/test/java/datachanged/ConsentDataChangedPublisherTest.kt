/*
 * Checks that ConsentDataChangedPublisher maps each emission of PrivacyPreferences.observeState to
 * one HostEventType.CONSENT. It counts the events rather than reading the state values.
 */
package datachanged

import app.datachanged.HostEventType
import app.privacy.preferences.PrivacyPreferences
import datachanged.publishers.ConsentDataChangedPublisher
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentDataChangedPublisherTest {
    @Test
    fun everyConsentStateChangeIsPublishedToTheHostAsConsent() {
        // A dynamic proxy answers only observeState, with a flow of two values; any other call
        // throws, so the test fails if the publisher uses another method.
        val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrivacyPreferences::class.java)) { _, method, _ ->
            if (method.name == "observeState") flowOf(Unit, Unit) else throw UnsupportedOperationException(method.name)
        } as PrivacyPreferences
        // toList completes because flowOf finishes after its two values; each value is expected to
        // become one CONSENT.
        val published = runBlocking { ConsentDataChangedPublisher(preferences).flow.toList() }
        assertEquals(listOf(HostEventType.CONSENT, HostEventType.CONSENT), published)
    }
}
