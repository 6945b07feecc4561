/*
 * Checks that AppThemeDataChangedPublisher emits HostEventType.THEME for the delegate's theme
 * flow. The emitted value is the event type, not the theme itself.
 */
package datachanged

import app.datachanged.HostEventType
import app.theme4.AppThemeDelegate
import apptheme.AppTheme
import datachanged.publishers.AppThemeDataChangedPublisher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AppThemeDataChangedPublisherTest {
    @Test
    fun theCurrentThemeIsPublishedToTheHostAsTheme() {
        val delegate = object : AppThemeDelegate {
            // A new StateFlow already holding Dark; the publisher sees it as the current value.
            override fun getAppTheme(): StateFlow<AppTheme> = MutableStateFlow(AppTheme.Dark)
        }
        // first() takes the first emission; a StateFlow always holds a value, so one arrives
        // without any change being made.
        val published = runBlocking { AppThemeDataChangedPublisher(delegate).flow.first() }
        assertEquals(HostEventType.THEME, published)
    }
}
