/*
 * Drives QuateVelLauncher.onQuateVelResult with three results. Only an OK result that carries a
 * quateVelStartDate extra should ask the fragment navigator for a QuateVel screen and hand that
 * screen to the insets listener. Each collaborator is a java.lang.reflect.Proxy of its interface,
 * so an unexpected call throws: the navigator accepts only quateVel, and the membership repository
 * accepts nothing. The two recorded lists show which date reached the navigator and which fragment
 * reached the listener.
 */
package app.navigation.launchers

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.fragment.insets.FragmentInsetsListener
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.navigation8.IntentFactory
import app.preferences2.AppPreferences
import java.lang.reflect.Proxy
import java.time.LocalDate
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zennolor.QuateVelOnboardingPreferences

/** The personal-offers flow's result: an OK result with a start date puts that week's QuateVel screen on the tab. */
@RunWith(RobolectricTestRunner::class)
class QuateVelLauncherTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun okResultWithStartDateOpensQuateVelForThatDate() {
        val added = mutableListOf<Fragment>()
        val opened = mutableListOf<LocalDate>()
        val quateVelScreen = Fragment()
        // Any method other than quateVel fails the check. Each quateVel call records its first
        // argument as the date and returns the same fragment, which lets the test tell that the
        // listener received exactly this screen.
        val fragments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { _, method, args ->
            check(method.name == "quateVel") { "unexpected ${method.name}" }
            opened += args[0] as LocalDate
            quateVelScreen
        } as FragmentNavigator
        // Every IntentFactory method returns an empty Intent, so building intents cannot affect
        // the outcome.
        val intents = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IntentFactory::class.java)) { _, _, _ -> Intent() } as IntentFactory
        // Any call on the membership repository throws, so a member lookup while handling these
        // results would surface as an error.
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as MembershipRepository
        val launcher = QuateVelLauncher(
            intents,
            QuateVelOnboardingPreferences(GetMemberUseCase(members), AppPreferences(app)),
            fragments,
            object : FragmentInsetsListener {
                override fun onChildFragmentAdded(fragment: Fragment) { added += fragment }
            },
        )
        // LocalDate is Serializable, so putExtra stores it as a serializable extra that the
        // launcher must read back.
        val date = LocalDate.of(2026, 12, 14)
        val activity = Activity()

        // The results arrive in this order: canceled with a date, OK without a date, then OK with
        // a date. The assertions expect only the third to open the screen, so both a cancel and a
        // missing extra must be ignored.
        launcher.onQuateVelResult(activity, ActivityResult(Activity.RESULT_CANCELED, Intent().putExtra("quateVelStartDate", date)))
        launcher.onQuateVelResult(activity, ActivityResult(Activity.RESULT_OK, Intent()))
        launcher.onQuateVelResult(activity, ActivityResult(Activity.RESULT_OK, Intent().putExtra("quateVelStartDate", date)))

        assertEquals(listOf(date), opened)
        assertEquals(listOf(quateVelScreen), added)
    }
}
