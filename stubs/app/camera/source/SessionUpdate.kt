// Stand-in for the bundled barcode-scanner SDK's capture session update, under the name the tree
// gives it; no member is called yet.
package app.camera.source

class SessionUpdate
