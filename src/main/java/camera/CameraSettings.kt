package camera

/** The scanner camera's settings, under the package the scanner base names. */
typealias CameraSettings = app.camera.source.CameraSettings
