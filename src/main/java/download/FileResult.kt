/*
 * Declares the success result, which carries the downloaded file.
 */
package download

import java.io.File

class FileResult(val file: File) : DownloadResult()
