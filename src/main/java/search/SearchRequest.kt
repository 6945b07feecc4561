package search

import app.search2.SearchArgs

/** A search request as the product list states carry it: the search's arguments. */
typealias SearchRequest = SearchArgs
