/*
 * Builds the consent text from app_protocol and makes each document name in it a clickable span.
 * Those taps and the two buttons all go to one ProtocolListener. The listener is read at click
 * time, so setProtocolListener may be called after construction; until then, taps do nothing.
 */
package com.selvavio.liangdeng.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.selvavio.liangdeng.R

/** Asks for consent to the user agreement and privacy policy; both names in the text open them. */
class PrivacyUserProtocolDialog(context: Context) : Dialog(context) {
    interface ProtocolListener {
        fun onNotAgree()
        fun onReadAgree()
        fun onPrivacyProtocol()
        fun onUserProtocol()
    }

    private var listener: ProtocolListener? = null

    init {
        setContentView(R.layout.activity_toast)
        // Back and outside touches can't close it, so the user has to answer through one of the
        // two buttons.
        setCancelable(false)
        val text = context.getString(R.string.app_protocol)
        val builder = SpannableStringBuilder(text)
        link(builder, text, context.getString(R.string.user_protocol)) { listener?.onUserProtocol() }
        link(builder, text, context.getString(R.string.privacy_protocol)) { listener?.onPrivacyProtocol() }
        findViewById<TextView>(R.id.content_wrapper).apply {
            setText(builder)
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the
            // linked names would not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // button_bar2 agrees and button_bar declines.
        findViewById<Button>(R.id.button_bar2).setOnClickListener { listener?.onReadAgree() }
        findViewById<Button>(R.id.button_bar).setOnClickListener { listener?.onNotAgree() }
    }

    private fun link(builder: SpannableStringBuilder, text: String, name: String, open: () -> Unit) {
        // Only the first occurrence is linked. For example, in text "read X and Y" the name "Y"
        // gives start 11 and a span over [11, 12). A name that isn't in the text links nothing.
        val start = text.indexOf(name)
        if (start == -1) return
        // EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text inserted at either edge.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = open()
        }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setProtocolListener(listener: ProtocolListener) {
        this.listener = listener
    }
}
