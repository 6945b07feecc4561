// Stands in for the indoor map SDK's task that brings a floor's camera back to the user dot.
package com.philips.indoormaps.logic;

final class FloorRecenterTask implements Runnable {
    private final FloorFragment floorFragment;

    FloorRecenterTask(FloorFragment floorFragment) {
        this.floorFragment = floorFragment;
    }

    @Override
    public void run() {
        floorFragment.centerOnUser();
    }
}
