/*
 * Builds Glide request options for an ImageView and starts the load, and sets bold or stroked text
 * on a TextView. loadImage always applies the placeholder, adds a size override only when the
 * layout width is a fixed positive value, then picks one shape transformation before handing the
 * model and options to Glide for that view.
 */
@file:JvmName("ViewHelper")

package com.draroro.frame.image

import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.draroro.util.dpToPx

/**
 * A true circle wins over radius. The radius, in dp, gives rounded corners only when circle is not
 * true, and fitCenter only chooses FitCenter over CenterCrop in that case. Null Booleans count as
 * false. Example: radius 8 on a density-2 screen gives 16 px corners.
 */
fun loadImage(
    imageView: ImageView,
    model: Any?,
    placeholder: Drawable?,
    circle: Boolean?,
    radius: Int?,
    fitCenter: Boolean?
) {
    var options: RequestOptions = RequestOptions().placeholder(placeholder)
    // Width is positive only for a fixed size, since MATCH_PARENT and WRAP_CONTENT are negative
    // constants, so those layouts skip the override and leave Glide to size from the view.
    if (imageView.layoutParams.width > 0) {
        options =
            options.override(imageView.layoutParams.width, imageView.layoutParams.height)
        if (true == circle) {
            options = options.circleCrop()
        } else if (null != radius) {
            if (true == fitCenter)
                options =
                    options.transform(
                        MultiTransformation(
                            FitCenter(),
                            RoundedCorners(imageView.context.dpToPx(radius.toFloat()))
                        )
                    )
            else options =
                options.transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(imageView.context.dpToPx(radius.toFloat()))
                    )
                )
        }
        Glide.with(imageView.context).load(model).apply(options).into(imageView)
    } else {
        if (true == circle) {
            options = options.circleCrop()
        } else if (null != radius) {
            if (true == fitCenter)
                options =
                    options.transform(
                        MultiTransformation(
                            FitCenter(),
                            RoundedCorners(imageView.context.dpToPx(radius.toFloat()))
                        )
                    )
            else options =
                options.transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(imageView.context.dpToPx(radius.toFloat()))
                    )
                )
        }
        Glide.with(imageView.context).load(model).apply(options).into(imageView)
    }
}

fun setBold(textView: TextView, bold: Boolean) {
    if (bold) textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    else textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
}

/**
 * Only a true value changes the paint, switching it to fill plus a 1 px stroke. False leaves the
 * current paint style as it is.
 */
fun setOutline(textView: TextView, outline: Boolean) {
    if (outline) {
        textView.paint?.style = Paint.Style.FILL_AND_STROKE;
        textView.paint?.strokeWidth = 1f;
    }
}
