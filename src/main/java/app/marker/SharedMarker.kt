package app.marker

/** Marker interface without members. */
interface SharedMarker {

}
