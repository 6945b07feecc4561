package account

import app.flow2.Route
import app.injection.FlutterEngineBaseFragment

/**
 * The member's personal data (tabs.FragmentFactory.personalData / createDetailsFragment make it: the profile's
 * PERSONAL_INFORMATION entry, the ProfileEdit deep link, and the flows that ask for AppEvent.ProfileDetails): the
 * profile details flow (Route.PROFILE_DETAILS, FlowState.ProfileDetailsState when it closes) on the app's flow router,
 * injected as every flow screen is (FragmentComponent.injectFragment(FlutterEngineBaseFragment)).
 */
class PersonalDataFragment : FlutterEngineBaseFragment() {
    override val route: Route = Route.PROFILE_DETAILS
}
