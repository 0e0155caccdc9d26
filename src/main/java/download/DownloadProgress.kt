/*
 * One download step: the file path and its progress value.
 */
package download

class DownloadProgress(val path: String, val progress: Int) : DownloadResult()
