package featureflags

/** The handscanner's feature switches, by their key and their value when none is set. */
enum class FeatureFlag(val key: String, val default: Boolean) {
    NEW_VELVETIA_SCREEN("new_velvetia_screen", false),
}
