package smartroute

/**
 * Marks an error of the smart walking route that the screen expects and explains to the member
 * (a map that failed to download, a missing store id), so it is shown rather than reported as a crash.
 */
interface ExpectedError
