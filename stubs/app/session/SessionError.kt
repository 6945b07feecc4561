// Stand-in for the bundled barcode-scanner SDK's capture session error, under the name the tree
// gives it; no member is called yet.
package app.session

class SessionError
