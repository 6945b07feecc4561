package app.crashlytics

/**
 * Class containing the Firebase Installation Id and auth token.
 */
data class InstallationId(val fid: String?, val authToken: String?) {
    /**
     * Prints the type as FirebaseInstallationId, not the class name.
     */
    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
