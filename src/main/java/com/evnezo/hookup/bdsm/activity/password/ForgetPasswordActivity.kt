/*
 * Shows a single email field, prefilled from the "email" preference, with an icon that clears it
 * and is visible only while the field has text. Tapping done checks the address with
 * CommonUtil.isEmail. If the address passes, commit() shows a loading dialog, closes it after two
 * seconds and shows a "Send successfully" toast; the email text is not passed to commit().
 */
package com.evnezo.hookup.bdsm.activity.password

import android.content.Context
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.base.SimpleTextWatcher
import com.evnezo.hookup.bdsm.utils.CommonUtil
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil
import com.evnezo.hookup.bdsm.utils.WeiboDialogUtils
import com.makeramen.roundedimageview.RoundedImageView

class ForgetPasswordActivity : NewBaseActivity() {
    private var imm: InputMethodManager? = null

    override fun initView() {
        super.initView()
        (findViewById<View>(R.id.tv_title) as TextView).text = "Forget password"
        (findViewById<View>(R.id.tv_right) as TextView).visibility = View.GONE
        (findViewById<View>(R.id.forget_oldps) as EditText).setText(SharedPreferencesUtil.getData("email", "").toString())
        // The icon's starting state is set here because the setText above runs before the watcher
        // is attached, so the watcher never sees the prefilled text.
        if ((findViewById<View>(R.id.forget_oldps) as EditText).text.toString().length > 0) {
            (findViewById<View>(R.id.forget_old_show) as RoundedImageView).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.forget_old_show) as RoundedImageView).visibility = View.GONE
        }
        (findViewById<View>(R.id.forget_oldps) as EditText).addTextChangedListener(object : SimpleTextWatcher() {
            // beforeTextChanged sees the text before an edit and onTextChanged sees it after, so
            // onTextChanged decides the final visibility. Example: deleting the last character
            // first shows the icon (length 1), then hides it (length 0).
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    (findViewById<View>(R.id.forget_old_show) as RoundedImageView).visibility = View.VISIBLE
                } else {
                    (findViewById<View>(R.id.forget_old_show) as RoundedImageView).visibility = View.GONE
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    (findViewById<View>(R.id.forget_old_show) as RoundedImageView).visibility = View.VISIBLE
                } else {
                    (findViewById<View>(R.id.forget_old_show) as RoundedImageView).visibility = View.GONE
                }
            }
        })
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        (findViewById<View>(R.id.forget_old_show) as RoundedImageView).setOnClickListener(object : View.OnClickListener {
            // Emptying the field triggers the watcher, which then hides this icon.
            override fun onClick(v: View) {
                (findViewById<View>(R.id.forget_oldps) as EditText).setText("")
            }
        })
        (findViewById<View>(R.id.forget_done) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // An address that CommonUtil.isEmail rejects stops here with a toast, so commit()
                // only runs for accepted text.
                if (!CommonUtil.isEmail((findViewById<View>(R.id.forget_oldps) as EditText).text.toString())) {
                    showToast("Your email address is invalid")
                    return
                }
                commit()
            }
        })
    }

    override fun initLayout(): Int {
        return R.layout.activity_forgetpassword
    }

    /**
     * Does the same as in the change-password screen: a finger-down that no view consumed hides
     * the soft keyboard.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null && currentFocus!!.windowToken != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        return super.onTouchEvent(event)
    }

    private fun commit() {
        // The dialog stays up until the delayed runnable closes it 2000 ms later, on the Looper of
        // the thread that ran commit().
        val loadingDialog = WeiboDialogUtils.createLoadingDialog(this@ForgetPasswordActivity, "")
        Handler().postDelayed(object : Runnable {
            override fun run() {
                WeiboDialogUtils.closeDialog(loadingDialog)
                Toast.makeText(baseContext, "Send successfully", Toast.LENGTH_SHORT).show()
            }
        }, 2000)


    }
}
