package search

/** The search a product was found by, handed to its page. */
typealias SearchListArguments = app.search2.SearchArgs
