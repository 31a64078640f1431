package com.draroro.util

import io.reactivex.Flowable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

class EventBus // Private constructor to prevent instantiation
private constructor() {

    companion object {
        fun getInstance(): EventBus {
            return InstanceHolder.bus
        }
    }

    // Created on first getInstance call.
    private object InstanceHolder {
        val bus = EventBus()
    }

    // Serialized so post may be called from any thread; events with no subscriber are dropped.
    private val subject: FlowableProcessor<Any> = PublishProcessor.create<Any>().toSerialized()

    fun post(o: Any) {
        subject.onNext(o)
    }

    /** The events of [type] posted from now on, for a subscriber to receive. */
    fun <T> toFlowable(type: Class<T>): Flowable<T> = subject.ofType(type)
}
