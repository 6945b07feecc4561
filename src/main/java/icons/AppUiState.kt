package icons

/**
 * Declares the icons a UI state exposes, each one pairing a resource id with a fixed size.
 * Twenty-two are 24-unit Icon24 values for arrows, visibility, location, menus, loading and
 * playback. Six are 16-unit Icon16 values.
 */
interface AppUiState {
    val arrowDown: Icon24
    val arrowLeft: Icon24
    val arrowRight: Icon24
    val arrowUp: Icon24
    val download: Icon24
    val eyeCrossed: Icon24
    val eyeSlash: Icon24
    val eye: Icon24
    val gps: Icon24
    val infoRings: Icon24
    val loadingRing: Icon24
    val marker: Icon24
    val menu: Icon24
    val moreOptions: Icon24
    val ellipsisHorizontalDefault: Icon24
    val ellipsisHorizontalHover: Icon24
    val notificationBell: Icon24
    val playButton: Icon24
    val progressBar: Icon24
    val refresh: Icon24
    val skipNext: Icon24
    val skipPrevious: Icon24

    val bookOpen: Icon16
    val userCircle: Icon16

    val arrowRightFilled: Icon16
    val close: Icon16

    val chatBubbleFull: Icon16
    val chatBubbleOutline: Icon16
}
