/*
 * Names the video playback stages start, progress and complete as strings.
 */
package analytics.events2

enum class VideoAction(val action: String) {
    Start("start"),
    Progress("progress"),
    Complete("complete"),
}
