package eventcache

import androidx.room.RoomDatabase

/**
 * What Room generates for [EventDao]; the DAO declares no queries, so it only holds its database.
 */
class EventDao_Impl(private val __db: RoomDatabase) : EventDao
