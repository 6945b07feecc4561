// Stands in for the survey SDK's diagnostics logger (diagnostics.SdkLogger), made by Oblanor with a
// level while debug settings are set; the bundled source calls none of its members.
package diagnostics

class SdkLogger(val level: Int)
