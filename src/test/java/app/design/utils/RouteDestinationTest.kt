/*
 * Turns arguments into a route through a RouteDestination subclass and cuts off the "note/"
 * prefix. The remaining single segment goes back through a SavedStateHandle under "routeArgs", and
 * the arguments read from it must equal the originals.
 */
package app.design.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A screen's arguments travel in its route as one JSON path segment and come back whole. */
@RunWith(RobolectricTestRunner::class)
class RouteDestinationTest {

    /**
     * writeToParcel writes nothing, so the closing equality can only hold if the arguments are
     * rebuilt from the route text, not from a parcel.
     */
    data class NoteArgs(val title: String, val tags: List<String>) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    private object NoteDestination : RouteDestination<NoteArgs>(NoteArgs::class, "note")

    @Test
    fun argumentsComeBackFromTheRouteSegment() {
        /**
         * The title holds a slash, a space and braces, which the encoding has to keep out of the
         * path while still returning them unchanged.
         */
        val args = NoteArgs("a/b {c}", listOf("x", "y"))

        val route = NoteDestination.buildRoute(args)
        assertTrue(route.startsWith("note/"))
        val segment = route.removePrefix("note/")
        assertEquals(false, segment.contains('/'))

        val state = SavedStateHandle(mapOf("routeArgs" to segment))
        assertEquals(args, NoteDestination.argsFromState(state))
    }

    /**
     * A handle without the "routeArgs" entry must make argsFromState throw IllegalStateException
     * rather than return a default.
     */
    @Test(expected = IllegalStateException::class)
    fun anEntryWithoutArgumentsFails() {
        NoteDestination.argsFromState(SavedStateHandle())
    }
}
