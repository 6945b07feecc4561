/*
 * A navigation request that carries a transactions screen path.
 */
package app.hilt.fragments

import app.navigation.NavigationRequest

class OpenTransactionsEvent(path: String) :
    NavigationRequest(path)
