/*
 * A crash.log left by the previous run goes to onCrashReport and then onCrashRestarted before it
 * is removed. The handler installed next writes the log, calls onCrash, then hands the exception
 * to whatever handler was set before it.
 */
package com.draroro.base

import android.app.Application
import java.io.File

/**
 * Writes an uncaught exception to files/crash.log before the process dies, and reports that log on
 * the next start.
 */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val crashLog = File(filesDir, "crash.log")
        if (crashLog.exists()) {
            onCrashReport(crashLog)
            onCrashRestarted()
            // Removed only after both hooks return, so a hook that needs the file must read it
            // before returning.
            crashLog.delete()
        }
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            crashLog.writeText(e.stackTraceToString())
            onCrash(t, e)
            previous?.uncaughtException(t, e)
        }
    }

    open fun onCrash(t: Thread?, e: Throwable?) {}

    open fun onCrashReport(crashLog: File?) {}

    open fun onCrashRestarted() {}
}
