package com.dradenor.net.perf

/**
 * Settings of HTTP request measuring: the URL patterns measured, those left out, and who is told of
 * each measured request.
 */
class HttpPerfManager private constructor() {
    var allowList: Array<String> = emptyArray()
        private set
    var blockList: Array<String> = emptyArray()
        private set
    var callback: IHttpPerfCallback? = null
        private set

    fun init(allowList: Array<String>, blockList: Array<String>, callback: IHttpPerfCallback) {
        this.allowList = allowList
        this.blockList = blockList
        this.callback = callback
    }

    companion object {
        private val instance = HttpPerfManager()

        @JvmStatic
        fun getInstance(): HttpPerfManager = instance
    }
}
