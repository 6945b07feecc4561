/*
 * Runs each LocationPermissionState through resolve, passing whether the app may ask for
 * permission again, and checks the NoLocationMarker it yields or its absence. A non-null marker is
 * what NoLocationAvailableViewData wraps for the notice, and a null one, as for Pending, means no
 * notice is built.
 */
package app.ixrevia

import app.location.LocationPermissionState
import app.location.NoLocationMarker
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The store screens' notice when no location is available, from the state of the location lookup. */
@RunWith(RobolectricTestRunner::class)
class NoLocationAvailableViewDataTest {

    @Test
    fun disabledLocationGivesTheNoticeAndARunningLookupNone() {
        // The let builds the notice only when resolve returns a marker, so notice stays null
        // otherwise.
        val notice = LocationPermissionState.Disabled.resolve(true)?.let { NoLocationAvailableViewData(it) }

        assertEquals(NoLocationMarker.Reason.LOCATION_PERMISSIONS_INSUFFICIENT, notice?.noLocationMarker?.reason)
        assertNull(LocationPermissionState.Pending.resolve(true))
    }

    @Test
    fun askingForPermissionDependsOnWhetherTheAppMayAskAgain() {
        // For AskPermission the flag alone picks the reason, and no exception is attached to the
        // marker.
        assertEquals(
            NoLocationMarker(NoLocationMarker.Reason.ALLOWED_TO_ASK, null),
            LocationPermissionState.AskPermission.resolve(true),
        )
        assertEquals(
            NoLocationMarker(NoLocationMarker.Reason.NOT_ALLOWED_TO_ASK, null),
            LocationPermissionState.AskPermission.resolve(false),
        )
    }

    @Test
    fun aResolvableSettingsFailureCarriesItsExceptionToTheMarker() {
        // Any ResolvableApiException serves here; the test only checks that this same instance
        // comes back on the marker.
        val exception = ResolvableApiException(Status(6))

        val marker = LocationPermissionState.ResolutionRequired(exception).resolve(false)

        assertEquals(NoLocationMarker.Reason.LOCATION_PERMISSIONS_INSUFFICIENT, marker?.reason)
        assertSame(exception, marker?.apiException)
        // Unavailable maps to LOCATION_UNAVAILABLE rather than to the insufficient-permissions
        // reason of the settings failure above.
        assertEquals(
            NoLocationMarker.Reason.LOCATION_UNAVAILABLE,
            LocationPermissionState.Unavailable.resolve(true)?.reason,
        )
    }
}
