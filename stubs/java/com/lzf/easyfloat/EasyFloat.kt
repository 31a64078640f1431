// Stand-in for EasyFloat (not served here): puts a view over the activity's content FrameLayout at a gravity
// and offset, and finds, hides and shows it again by tag. Kotlin, because callers write `val manager = EasyFloat`.
package com.lzf.easyfloat

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

object EasyFloat {
    private val views = HashMap<String?, View>()

    fun with(activity: Activity): Builder = Builder(activity)

    fun hide(tag: String?) {
        views[tag]?.visibility = View.GONE
    }

    fun show(tag: String?) {
        views[tag]?.visibility = View.VISIBLE
    }

    fun getFloatView(tag: String?): View? = views[tag]

    class Builder internal constructor(private val activity: Activity) {
        private var layout: View? = null
        private var widthMatch = false
        private var heightMatch = false
        private var tag: String? = null
        private var gravity = Gravity.TOP or Gravity.START
        private var offsetX = 0
        private var offsetY = 0

        fun setLayout(view: View): Builder = apply { layout = view }

        fun setMatchParent(widthMatch: Boolean, heightMatch: Boolean): Builder = apply {
            this.widthMatch = widthMatch
            this.heightMatch = heightMatch
        }

        fun setTag(tag: String?): Builder = apply { this.tag = tag }

        fun setGravity(gravity: Int, offsetX: Int, offsetY: Int): Builder = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun show() {
            val view = layout ?: return
            val content = activity.findViewById<View>(android.R.id.content) as? FrameLayout ?: return
            views[tag]?.let { old -> (old.parent as? ViewGroup)?.removeView(old) }
            (view.parent as? ViewGroup)?.removeView(view)
            val params = FrameLayout.LayoutParams(
                if (widthMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (heightMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity
            )
            view.translationX = offsetX.toFloat()
            view.translationY = offsetY.toFloat()
            view.visibility = View.VISIBLE
            // The float is added as a plain child of the content view and never follows a drag,
            // whereas EasyFloat's floats can be dragged by default.
            content.addView(view, params)
            val key = tag
            views[key] = view
            // The activity's window going away takes the view with it, so its tag is freed.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    if (views[key] === v) views.remove(key)
                    v.removeOnAttachStateChangeListener(this)
                }
            })
        }
    }
}
