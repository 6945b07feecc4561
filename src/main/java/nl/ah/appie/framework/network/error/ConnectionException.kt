/*
 * Each constructor ends in a message starting "Unable to connect", optionally naming the HTTP
 * method and URL.
 */
package nl.ah.appie.framework.network.error

class ConnectionException : RequestException {
    constructor() : this("Unable to connect")

    constructor(url: String, method: String) : this("Unable to connect to $method $url")

    constructor(message: String) : super(message)
}
