/*
 * Empty Gate implementation marked deprecated; it adds no behavior of its own.
 */
package app.gate;

@Deprecated
public final class LegacyGate implements Gate {}
