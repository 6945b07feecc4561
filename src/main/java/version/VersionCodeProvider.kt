package version

/**
 * The app's version code now and the one stored at the last start, which AppUpdateTask compares.
 */
interface VersionCodeProvider {
    fun currentVersionCode(): Int

    /**
     * Null when no version code was ever stored, as on a first start.
     */
    fun storedVersionCode(): Int?

    fun saveVersionCode(versionCode: Int)
}
