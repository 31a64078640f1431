/*
 * Builds the display model for one row of the course list sheet from a video entry and its
 * position. It fills in a one-based index, the name, a play count shortened in units of ten
 * thousand, a mm:ss duration, and a cover icon chosen from whether the video is playing now or can
 * be played. The tap handler always closes the sheet first, then sends a logged-in user's playable
 * video to the sheet's consumer, shows a toast for a locked one, or opens login for a guest.
 */
package com.selvavio.liangdeng.widget.dialog

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.selvavio.welridor.api.bean.CourseInfoBean
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.audio.PlayerManager
import com.selvavio.liangdeng.module.course.item.CourseItemViewModel
import com.selvavio.liangdeng.module.login.LoginActivity
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseViewModel
import com.draroro.util.AppUtils
import app.api.AppSession

class CourseItemHolder(private val dialog: BottomCourseListDialog, binding: ViewDataBinding) :
    BaseViewHolder(binding) {


    override fun initXmlModel(data: Any?, position: Int): BaseViewModel {

        val model = CourseItemViewModel()
        // Data that is not a video entry returns an empty model.
        if (data is CourseInfoBean.VideoListBean) {
            model.subtitle.set((position + 1).toString())
            model.title.set(data.name)
            var playText = String.format("%d播放", data.play_num)
            // Only counts above 10000 are shortened: 10000 stays "10000播放", 20000 becomes "2万播放"
            // and 12345 becomes "1.2万播放".
            if (data.play_num > 10000) {
                playText = if (data.play_num % 10000 == 0) {
                    String.format("%d万播放", data.play_num / 10000)
                } else {
                    String.format("%.1f万播放", data.play_num.toFloat() / 10000)
                }
            }
            model.label.set(playText)
            // Duration is in seconds, so 125 gives "02:05"; minutes are not wrapped into hours, so
            // 6000 gives "100:00".
            model.duration.set(String.format("%02d:%02d", data.duration / 60, data.duration % 60))
            // The id is compared as a string with the player's current song id to mark the row
            // that is playing.
            model.selected.set(data.id.toString() == PlayerManager.getInstance().getPlayingSongId())
            model.loading.set(data.audition == 1)
            if (data.can_play == 1) {
                model.cover.set(ContextCompat.getDrawable(dialog.mContext, R.drawable.course_play))
            } else {
                model.cover.set(ContextCompat.getDrawable(dialog.mContext, R.drawable.uplock_item))
            }
            // The playing icon overrides the play or locked icon chosen above.
            if (model.selected.get()) {
                model.cover.set(ContextCompat.getDrawable(dialog.mContext, R.drawable.playing_select))
            }

            model.clickListener = View.OnClickListener {
                // Dismissing comes before any check, so the sheet closes for locked videos and for
                // guests too.
                dialog.dismiss()
                if (AppSession.getInstance().isLoggedIn()) {
                    if (data.can_play == 1) {
                        dialog.consumer?.accept(data)
                    } else {
                        dialog.context?.let { context ->
                            AppUtils.showToast(context, "购买后解锁更多")
                        }
                    }
                } else
                    LoginActivity.start(dialog.mContext as Activity)
            }
        }


        return model

    }


}
