// Stands in for the survey SDK's debug settings (debug.DebugSettings): Oblanor makes its logger only
// while settings are set. A debug build sets them; none are set here.
package debug

object DebugSettings {
    @Volatile
    var current: Any? = null
}
