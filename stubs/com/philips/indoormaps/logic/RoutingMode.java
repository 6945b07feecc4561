// Stands in for the indoor map SDK's routing modes, by the native engine's codes.
package com.philips.indoormaps.logic;

enum RoutingMode {
    SHORTEST(0),
    FASTEST(1);

    private final int value;

    RoutingMode(int value) {
        this.value = value;
    }

    int getValue() {
        return value;
    }
}
