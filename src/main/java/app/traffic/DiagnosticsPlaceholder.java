/*
 * Declares an empty final class that has no fields or methods.
 */
package app.traffic;

public final class DiagnosticsPlaceholder {
}
