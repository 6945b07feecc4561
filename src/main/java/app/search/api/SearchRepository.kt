package app.search.api

/**
 * A store of search data; the search-history use cases hold their recent-search repository under
 * this type.
 */
interface SearchRepository
