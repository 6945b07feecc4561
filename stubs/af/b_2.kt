// Stands in for the survey SDK's metadata holder (af.b_2 in the published SDK): the entries the app
// sets before it triggers a form event; the app clears them and adds the event's extras.
package af

object b_2 {
    val a: MutableList<a_2> = ArrayList()
}
