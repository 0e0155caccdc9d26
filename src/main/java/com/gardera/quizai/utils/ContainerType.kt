package com.gardera.quizai.utils

/**
 * Where a web page is opened; SYSTEM is the app's own web page screen (FeRouterHelper).
 */
enum class ContainerType {
    SYSTEM
}
