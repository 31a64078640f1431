/*
 * Collects a four-digit SMS code typed one digit per field into text1..text4, moving focus forward
 * as each field is filled and back on delete. When text4 gets a character the four values are
 * joined and returned as the "sms" extra with RESULT_OK. The screen also shows the passed phone
 * number masked and a 60-second countdown, whose timer is cancelled in onDestroy. finishWithSms
 * and onCodeExpired are open so subclasses can change how the code is delivered and what expiry
 * does.
 */
package com.selvavio.liangdeng.module.login

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.selvavio.liangdeng.R
import com.selvavio.liangdeng.binding.EditFormBaseBinding
import com.draroro.base.BaseActivity
import java.util.Locale

open class SmsActivity : BaseActivity<EditFormBaseBinding>() {
    /**
     * Held so onDestroy can cancel it and stop ticks from updating a destroyed screen.
     */
    private var countdown: CountDownTimer? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_sms
    }

    override fun initIntentData() {}

    override fun initCustomView() {
        val phone = intent.getStringExtra("phone") ?: ""
        try {
            // Example: "13812345678" shows "138****5678"; a number shorter than 7 characters
            // throws and is shown unmasked.
            findViewById<TextView>(R.id.phone).text = phone.substring(0, 3) + "****" + phone.substring(7)
        } catch (th: Exception) {
            findViewById<TextView>(R.id.phone).text = phone
        }

        findViewById<EditText>(R.id.text1).requestFocus()
        findViewById<EditText>(R.id.text1).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The empty check keeps a deletion from moving focus forward.
                if (TextUtils.isEmpty(s)) {
                    return
                }
                findViewById<EditText>(R.id.text2).requestFocus()
            }
        })

        findViewById<EditText>(R.id.text2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    return
                }
                findViewById<EditText>(R.id.text3).requestFocus()
            }
        })

        findViewById<EditText>(R.id.text3).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    return
                }
                findViewById<EditText>(R.id.text4).requestFocus()
            }
        })

        findViewById<EditText>(R.id.text4).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    return
                }
                // Example: fields "1", "2", "3" and "4" give "1234"; an empty earlier field just
                // shortens the string.
                finishWithSms("" + findViewById<EditText>(R.id.text1).text + findViewById<EditText>(R.id.text2).text + findViewById<EditText>(R.id.text3).text + s)
            }
        })


        // 60000 ms total with a tick every 1000 ms.
        countdown = Countdown(60000, 1000).start()
    }

    open fun finishWithSms(msg: String) {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("sms", msg) })
        finish()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event != null && event.action == KeyEvent.ACTION_UP) {
                // Move focus back to the previous digit field
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.text2).text.toString())) {
                    findViewById<EditText>(R.id.text1).requestFocus()
                    return super.onKeyUp(keyCode, event)
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.text3).text.toString())) {
                    findViewById<EditText>(R.id.text2).requestFocus()
                    return super.onKeyUp(keyCode, event)
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.text4).text.toString())) {
                    findViewById<EditText>(R.id.text3).requestFocus()
                    return super.onKeyUp(keyCode, event)
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun initXmlModel() {

    }

    override fun onDestroy() {
        countdown?.cancel()
        super.onDestroy()
    }

    open fun onCodeExpired() {

    }

    companion object {
        fun start(activity: Activity?, phone: String) {
            // Uses the same 1111 request code as RegisterActivity, so the result reaches its
            // onActivityResult.
            activity?.startActivityForResult(Intent(activity, SmsActivity::class.java).apply {
                putExtra("phone", phone)
            }, 1111)
        }
    }

    inner class Countdown(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            findViewById<TextView>(R.id.des).text = "0s"
            onCodeExpired()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division shows whole seconds, e.g. 59400 ms displays 59.
            findViewById<TextView>(R.id.des).text = String.format(Locale.getDefault(), getString(R.string.getCodeFormat), millisUntilFinished.toInt() / 1000)
        }
    }
}
