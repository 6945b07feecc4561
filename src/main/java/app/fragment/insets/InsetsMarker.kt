package app.fragment.insets

/**
 * Marker for Fragments whose views are left untouched when window insets are applied.
 */
interface InsetsMarker
