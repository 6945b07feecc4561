package app.profile.flutter

import h.a_2
import h.b_2

class DorviRelResultCallback(
    private val fragment: ProfileFragment,
) : b_2<a_2> {
    /**
     * The fragment's purchase stamps launcher decides what the result means.
     */
    override fun a(result: a_2) {
        fragment.dorviRelLauncher.onOnboardingResult(fragment, result)
    }
}
