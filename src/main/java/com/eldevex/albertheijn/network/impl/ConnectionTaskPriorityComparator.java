/*
 * Orders connection tasks by ascending priority; the perform policy reverses it so higher
 * priorities resume first.
 */
package com.eldevex.albertheijn.network.impl;

import com.eldevex.albertheijn.network.ConnectionTask;

import java.util.Comparator;

public class ConnectionTaskPriorityComparator implements Comparator<ConnectionTask> {

    @Override
    public int compare(ConnectionTask lhs, ConnectionTask rhs) {
        int priorityA = lhs.getPriority();
        int priorityB = rhs.getPriority();
        
        // Compares directly instead of subtracting, so there is no int overflow.
        return (priorityA == priorityB) ? 0 : ((priorityA < priorityB) ? -1 : 1); 
    }

}
