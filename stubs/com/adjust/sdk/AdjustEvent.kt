/*
 * Stand-in for the Adjust SDK (not served here): an event to track, named by its event token.
 */
package com.adjust.sdk

class AdjustEvent(val eventToken: String)
