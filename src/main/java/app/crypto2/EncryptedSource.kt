/*
 * Declares a marker interface with no members, which EncryptedStore implements.
 */
package app.crypto2

interface EncryptedSource
