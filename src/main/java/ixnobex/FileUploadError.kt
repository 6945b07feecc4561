/*
 * The three upload limits a file selection can break: per-file size, combined size, or file count.
 */
package ixnobex

@InternalZalbeBexAPI
sealed class FileUploadError {
    data object MaxSizePerFileExceeded : FileUploadError()
    data object MaxSizeCombinedExceeded : FileUploadError()
    data object MaxFileCountExceeded : FileUploadError()
}
