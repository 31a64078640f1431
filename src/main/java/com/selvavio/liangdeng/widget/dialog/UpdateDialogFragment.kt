/*
 * Builds the update prompt only from the arguments Bundle that getInstance fills, so the values
 * survive the fragment being recreated. The positive button posts an UpdateEvent with the url on
 * the default EventBus. Whoever subscribes to that event does the update; this fragment keeps no
 * state of its own.
 */
package com.selvavio.liangdeng.widget.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.selvavio.liangdeng.event.UpdateEvent
import org.greenrobot.eventbus.EventBus

/** Offers a new version; grade 3 is a required update that can't be put off. */
class UpdateDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val required = args.getInt("grade") == 3
        // For example, grade 3 makes isCancelable false, so back and outside taps do nothing. Any
        // other grade, including the 0 that a missing key reads as, leaves the dialog cancelable.
        isCancelable = !required
        val builder = AlertDialog.Builder(requireContext())
            .setTitle("发现新版本 " + args.getString("version", ""))
            .setMessage(args.getString("note"))
            .setPositiveButton("立即更新") { _, _ -> EventBus.getDefault().post(UpdateEvent(args.getString("url", ""))) }
        // A null listener means the button only dismisses the dialog; a required update gets no
        // such button at all.
        if (!required) builder.setNegativeButton("以后再说", null)
        return builder.create()
    }

    companion object {
        fun getInstance(version: String?, note: String?, grade: Int, url: String?) = UpdateDialogFragment().apply {
            arguments = Bundle().apply {
                putString("version", version)
                putString("note", note)
                putInt("grade", grade)
                putString("url", url)
            }
        }
    }
}
