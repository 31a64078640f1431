/*
 * Plain event types with no behaviour. Subscribers tell them apart by class, so the empty
 * LoginEvent and PayEvent carry meaning through their type alone. Of these, AdvisoryFragment
 * consumes MessageEvent and reads only msgUnread from it.
 */
package com.selvavio.liangdeng.event

/** Posted on EventBus after a login or registration completes. */
class LoginEvent

/** Unread message and service counts for the red dots. */
class MessageEvent(val msgUnread: Int, val serviceNum: Int)

/** Posted after a payment page returns to the app. */
class PayEvent

/** Asks the main screen to download and install the update at [url]. */
class UpdateEvent(val url: String)

/** One watch session of a video, to be logged. */
class VideoLogEvent(val data: Data?) {
    class Data(
        val id: String,
        val productId: Int,
        val type: Int,
        val video_type: Int,
        val live_type: Int,
        val join_time: Long,
        val leave_time: Long,
        val duration: Long,
        val progress: Long
    )
}
