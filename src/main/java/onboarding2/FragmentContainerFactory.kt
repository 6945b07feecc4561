/*
 * Acts as a Context-to-View factory that creates a FragmentContainerView carrying containerId. In
 * the same call it asks MemberErrorFixer.findOrAddFragment to find or add the fragment for that id
 * in the activity's support fragment manager.
 */
package onboarding2

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentContainerView
import fragment.util.MemberErrorFixer
import myorders.overview.DeferredAction
import nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity

class FragmentContainerFactory(
    val activity: DorviRelOnboardingActivity,
    val containerId: Int
) : (Context) -> View {

    override fun invoke(context: Context): View {
        val fragmentContainerView: View = FragmentContainerView(context)
        // The id must equal containerId, because the fragment manager puts a fragment added for
        // that container into the view with this id.
        fragmentContainerView.id = containerId
        val supportFragmentManager = activity.supportFragmentManager
        MemberErrorFixer.findOrAddFragment(supportFragmentManager, containerId, DeferredAction(activity, 3))
        return fragmentContainerView
    }
}
