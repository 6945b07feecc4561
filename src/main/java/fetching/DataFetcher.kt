package fetching

/**
 * What fetches a screen's remote data; handed to the product detail view model, which calls
 * nothing on it itself.
 */
interface DataFetcher
