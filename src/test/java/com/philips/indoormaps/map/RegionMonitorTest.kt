package com.philips.indoormaps.map

import org.junit.Assert.assertEquals
import org.junit.Test

/** The region monitor sends an enter event only once the user has stayed inside for the trigger time (seconds). */
class RegionMonitorTest {

    @Test
    fun enterWaitsForTheTriggerTime() {
        val entered = mutableListOf<Region>()
        val monitor = RegionMonitor()
        monitor.setTriggerTime(5f)
        monitor.setRegionMonitorListener(object : RegionMonitor.RegionMonitorListener {
            override fun onEnterRegion(r: Region) { entered.add(r) }
            override fun onLeaveRegion(r: Region) {}
        })
        monitor.addRegion(object : Region() {
            override fun containsLocation(longitude: Double, latitude: Double, floorLevel: Int) = true
        })

        monitor.setUserLocation(4.9, 52.37, 0, 0f)
        Thread.sleep(50)
        monitor.setUserLocation(4.9, 52.37, 0, 0f)

        assertEquals(emptyList<Region>(), entered)
    }
}
