package my

/**
 * The section of the application a component belongs to.
 * Value key: [EventParamKey.APP_SECTION]
 */
class AppSectionParam(section: AppSection) : StringEventParam(EventParamKey.APP_SECTION) {
	/**
	 * Read once from section at construction; later changes to section are not seen.
	 */
	val appSection = section.appSectionName
	override val value: String
		get() = appSection
}
