/*
 * Declares the failure result, which carries a numeric code and a message.
 */
package download

class ErrorResult(val code: Int, val errStr: String) : DownloadResult()
