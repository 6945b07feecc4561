/*
 * A Throwable subclass carrying no message, cause or extra fields.
 */
package barcodescanner

class ScannerException : Throwable()
