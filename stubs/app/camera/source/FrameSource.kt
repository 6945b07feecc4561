// Stand-in for the bundled barcode-scanner SDK's frame source type (the camera feeding the capture
// context), under the name the tree gives it; no member is called yet.
package app.camera.source

interface FrameSource
