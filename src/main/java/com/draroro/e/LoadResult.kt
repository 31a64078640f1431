/*
 * Being an Exception, it can travel as a Flowable error, and ConfigLoader hands it to its callback
 * unwrapped.
 */
package com.draroro.e

/** The error a loader delivers: the server's code and message, or -1 and the cause's message when no answer came. */
class LoadResult(val code: Int, message: String?) : Exception(message) {
    companion object {
        fun create(code: Int, msg: String?) = LoadResult(code, msg)
    }
}
