/*
 * Room database whose analyticsDao accessor returns the event cache DAO.
 */
package nl.ah.appie.serveranalytics.cache

import androidx.room.RoomDatabase

import eventcache.EventDao as AnalyticsDao

abstract class AppieDatabase: RoomDatabase() {
    abstract fun analyticsDao(): AnalyticsDao
}
