/*
 * Forwards a multipart file part to businessService.foreignOcr and returns its result.
 */
package app.repository

import okhttp3.MultipartBody

suspend fun NetworkRepository.foreignOcr(file: MultipartBody.Part) =
    businessService.foreignOcr("", file)
