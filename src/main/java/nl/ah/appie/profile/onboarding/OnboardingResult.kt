package nl.ah.appie.profile.onboarding

import android.content.Intent

/** The onboarding's completion as the host activity's RESULT_OK data: the completion carries nothing, so no extras. */
internal fun Unit.asIntent(): Intent = Intent()
