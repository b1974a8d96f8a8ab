// Stand-in for Mojang's logging library.
package com.mojang.logging

object LogUtils {
    // The caller's logger
    fun getLogger() = org.slf4j.LoggerFactory.getLogger(Throwable().stackTrace[1].className)
}
