/*
 * Marker type that LegacyGate and Api31Gate implement; it declares no members.
 */
package app.gate

interface Gate
