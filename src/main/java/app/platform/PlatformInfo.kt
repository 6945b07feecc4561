/*
 * Describes the running platform and app. Only this module can construct it, and
 * ConsistentCopyVisibility makes the generated copy internal too.
 */
package app.platform

@ConsistentCopyVisibility
data class PlatformInfo internal constructor(
	val platformType: PlatformType,
	val appInfo: ApplicationInfo,
) {
	enum class PlatformType(
		val rawValue: String,
	) {
		ANDROID("Android"),
		IOS("iOS"),
	}

	data class ApplicationInfo(
		val name: String,
		val version: String,
		val isDebugBuild: Boolean = false,
	)
}
