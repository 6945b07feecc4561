/*
 * Subclasses FileProvider without adding any behaviour of its own.
 */
package nl.ah.appie.belbetor.utils

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
