/*
 * Setters only store state, and the chained onSuccess and onError return the same loader; nothing
 * runs until subscribe. The returned Disposable is the only handle for cancelling, so a caller can
 * pass it to BaseFragment.addDisposable to end the request with the view.
 */
package com.draroro.e

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Runs a request off the main thread and hands its result, or a [LoadResult], to the callbacks on the main thread. */
class ConfigLoader<T> {
    private var source: Flowable<out T>? = null
    private var success: (T) -> Unit = {}
    private var error: (LoadResult) -> Unit = {}

    fun setSource(source: Flowable<out T>) {
        this.source = source
    }

    fun onSuccess(success: (T) -> Unit): ConfigLoader<T> {
        this.success = success
        return this
    }

    fun onError(error: (LoadResult) -> Unit): ConfigLoader<T> {
        this.error = error
        return this
    }

    /**
     * Calling this before setSource throws on the !!, and callbacks left unset do nothing. The
     * error lambda passes a LoadResult through as it is and wraps anything else.
     */
    fun subscribe(): Disposable = source!!.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ success(it) }, { error(it as? LoadResult ?: LoadResult.create(-1, it.message)) })
}
