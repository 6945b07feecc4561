package dk0

/** A one-off event's live data (each value reaches an observer once), under the name the LiveData view models use. */
typealias EventFlow<T> = livedata.MutableEventFlow<T>
