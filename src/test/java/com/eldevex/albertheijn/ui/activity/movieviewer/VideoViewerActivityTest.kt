/*
 * Starts the video screen under an application whose only added binding is a recording
 * TrackerManager, then checks what the screen tracked during setup and in which order. The
 * recorder writes a page view as "page <name>" and an event as "event <category value> <action
 * name>", dropping label and value. This keeps the expected list short and independent of those
 * two arguments.
 */
package com.eldevex.albertheijn.ui.activity.movieviewer

import android.content.Intent
import com.eldevex.albertheijn.data.manager.TrackerManager
import com.eldevex.albertheijn.util.TrackerEventAction
import com.eldevex.albertheijn.util.TrackerEventCategory
import com.google.inject.Module
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import roboguice.application.RoboApplication

/** A screen of the old app reports its page view (its analytics name) on resume; the video screen also the played grappie. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VideoViewerActivityTest.TrackedApplication::class)
class VideoViewerActivityTest {

    /**
     * The recorder keeps calls in order in one list, so the assert below checks order as well as
     * content.
     */
    class RecordingTracker : TrackerManager {
        val tracked = mutableListOf<String>()
        override fun initialize() = Unit
        override fun trackPageView(page: String) { tracked += "page $page" }
        override fun trackEvent(category: TrackerEventCategory, action: TrackerEventAction, label: String, value: Int) {
            tracked += "event ${category.value} ${action.name}"
        }
    }

    /**
     * AppieContextMenuTest uses this application too. The tracker is a field, so a test can read
     * it back through the application.
     */
    class TrackedApplication : RoboApplication() {
        val tracker = RecordingTracker()
        override fun addApplicationModules(modules: MutableList<Module>) {
            modules += Module { it.bind(TrackerManager::class.java).toInstance(tracker) }
        }
    }

    @Test
    fun theVideoScreenTracksTheGrappieAndItsPage() {
        val app = RuntimeEnvironment.getApplication() as TrackedApplication
        // "bietjes" is the keyword that selects which grappie event the screen reports.
        val intent = Intent(app, VideoViewerActivity::class.java).putExtra(VideoViewerActivity.KEYWORD, "bietjes")

        Robolectric.buildActivity(VideoViewerActivity::class.java, intent).setup()

        // The grappie event for the bietjes keyword is expected before the video_viewer page view,
        // and nothing else may be tracked.
        assertEquals(listOf("event Grappies GRAPPIE_BIETJES_PLAYED", "page video_viewer"), app.tracker.tracked)
    }
}
