/*
 * Sealed root of the values a download flow emits, including progress steps.
 */
package download

sealed class DownloadResult
