package web.pdf

/**
 * The repository type that PdfRepositoryHolder exposes DefaultRemotePdfRepository as.
 */
interface PdfRepository
