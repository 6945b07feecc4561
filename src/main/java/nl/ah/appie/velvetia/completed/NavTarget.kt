package nl.ah.appie.velvetia.completed

/** Where the handscanner's screens send the member back into the app. */
sealed class NavTarget {

    sealed class Destination : NavTarget() {
        object Home : Destination()
    }
}
