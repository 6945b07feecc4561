/*
 * Declares one callback that receives a ConnectionTask to act on.
 */
package com.eldevex.albertheijn.network;

public interface ConnectionPerformPolicy {
    public void handle(ConnectionTask task);
}
