/*
 * Single shared exception with no message or cause, tagged ExpectedError so it can be recognised
 * by type.
 */
package nl.ah.appie.smartwalkingroute.presentation

import smartroute.ExpectedError

internal object MissingStoreId : Exception(), ExpectedError
