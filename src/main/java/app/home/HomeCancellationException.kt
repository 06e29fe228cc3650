/*
 * A messageless cancellation type that coroutines treat as ordinary cancellation.
 */
package app.home

import java.util.concurrent.CancellationException

internal class HomeCancellationException : CancellationException()
