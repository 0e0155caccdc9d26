/*
 * Forwards a link to rawService.fetchFile and returns its result.
 */
package app.repository

suspend fun NetworkRepository.fetchFile(link: String) = rawService.fetchFile(link)
