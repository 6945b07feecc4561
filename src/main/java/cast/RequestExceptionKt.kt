package cast

import nl.ah.appie.framework.network.error.RequestException

/** A 404 from the order endpoints: there is no (active) order, which callers read as an empty answer. */
fun RequestException.isIgnorable(): Boolean = resolvedStatusCode == 404
