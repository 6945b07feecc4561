package belbetor

/** The self-scan screen's tabs (Scanned, My list) and their pager positions. */
typealias BelbetorTab = nl.ah.appie.app.belbetor.BelbetorTab
