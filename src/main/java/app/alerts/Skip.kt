/*
 * Wraps a reason string as one kind of FetchResult.
 */
package app.alerts

data class Skip(val reason: String): FetchResult
