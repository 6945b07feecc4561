/*
 * Subclasses androidx FileProvider with no changes, inheriting all of its content-URI behaviour.
 */
package nl.ah.appie.framework.fileprovider

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
