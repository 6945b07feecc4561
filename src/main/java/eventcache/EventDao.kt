package eventcache

import androidx.room.Dao

/**
 * The DAO of the server-analytics `events` table (`AppieDatabase.analyticsDao()`, which its database names
 * `analytics.AnalyticsDao`). No caller queries it: the events repository keeps its events in memory.
 */
@Dao
interface EventDao
