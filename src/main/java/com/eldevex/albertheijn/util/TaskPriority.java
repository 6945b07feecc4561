/*
 * Three task priority levels, declared in order LOW, NORMAL, HIGH.
 */
package com.eldevex.albertheijn.util;

public enum TaskPriority
{
	LOW, NORMAL, HIGH;
}
