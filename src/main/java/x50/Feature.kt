package x50

/** Features switched on or off by the app's feature flags. */
enum class Feature(val key: String) {
    NIX18_CONFIRMATION("nix18-confirmation"),
}
