package web.pdf

/**
 * Declares no members.
 */
interface PdfFileSource
