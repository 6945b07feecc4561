package app.network

/**
 * A backend response envelope: the payload the call asked for under `data`. Written from its
 * readers (`app.elvelor.ElveLorApi`, `elvelor.DefaultElveLorRepository`).
 */
class AnalyticsResponse<T>(val data: T?)
