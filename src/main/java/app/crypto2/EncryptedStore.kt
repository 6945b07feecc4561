/*
 * Wraps an Encryptor in a class that implements the member-less EncryptedSource interface.
 */
package app.crypto2

import app.crypto.Encryptor

class EncryptedStore(val encryptor: Encryptor) : EncryptedSource
