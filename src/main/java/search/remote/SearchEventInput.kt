package search.remote

/** One search event, as [SearchRemoteSource.sendEvents] sends a list of them. */
class SearchEventInput
