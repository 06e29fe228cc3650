/*
 * A bare Throwable with no message or cause, identifiable only by type.
 */
package app.home

internal class HomeException : Throwable()
