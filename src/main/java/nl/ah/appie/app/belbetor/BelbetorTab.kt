/*
 * The two tabs of the self-scan screen, each with a fixed position index.
 */
package nl.ah.appie.app.belbetor

enum class BelbetorTab(val position: Int) {
  Scanned(0),
  MyList(1);

  companion object
}
