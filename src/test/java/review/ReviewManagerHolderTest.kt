/*
 * Drives ReviewManagerHolder.requestReview with Store, a hand-written ReviewManager whose request
 * task is fixed per test and whose launchReviewFlow records each activity and review info it
 * receives. The main looper is idled after each request so task listeners have run before the
 * recorded launches are checked.
 */
package review

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The home screen's in-app review: a granted flow is launched on the activity, a refused one is not. */
@RunWith(RobolectricTestRunner::class)
class ReviewManagerHolderTest {
    /**
     * Tasks.forResult and forException give already-completed tasks, so each test's outcome is
     * settled when its Store is built.
     */
    private class Store(private val request: Task<ReviewInfo>) : ReviewManager {
        val launched = mutableListOf<Pair<Activity, ReviewInfo>>()
        override fun requestReviewFlow(): Task<ReviewInfo> = request
        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
            launched += activity to reviewInfo
            return Tasks.forResult(null)
        }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aGrantedReviewFlowIsLaunchedOnTheActivity() {
        // An empty anonymous ReviewInfo serves only as an identity to match in the launch record.
        val info = object : ReviewInfo() {}
        val store = Store(Tasks.forResult(info))

        ReviewManagerHolder(store).requestReview(activity)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf<Pair<Activity, ReviewInfo>>(activity to info), store.launched)
    }

    @Test
    fun aRefusedRequestLaunchesNothing() {
        // A failed request task must leave launched empty.
        val store = Store(Tasks.forException(IllegalStateException("Play Store not available")))

        ReviewManagerHolder(store).requestReview(activity)
        ShadowLooper.idleMainLooper()

        assertTrue(store.launched.isEmpty())
    }
}
