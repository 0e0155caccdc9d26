package com.dradenor.nlog.utils

import android.os.Process

object CpuAbiUtils {

    /** Whether this process runs as a 64-bit process. */
    @JvmStatic
    fun is64Bit(): Boolean = Process.is64Bit()
}
