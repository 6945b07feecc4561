package nl.ah.appie.framework.fileprovider

import provider.FileProvider

/**
 * Exists as a separate subclass so it can be declared as its own provider.
 */
class GenericFileProvider : FileProvider()
