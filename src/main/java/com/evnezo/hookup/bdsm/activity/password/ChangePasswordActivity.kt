/*
 * Lets the user change their password using three fields: the current password, the new one and a
 * repeat of the new one. The toolbar's right-hand text acts as the submit button. Text watchers on
 * the fields enforce the order of entry, emptying a later field typed before the earlier one is
 * filled, and recolour the submit text to show whether the form looks ready. A tap on the submit
 * text runs the isCommit checks and only then calls commit(), which posts the old and new
 * passwords as JSON through HttpUtils.changePassword. On result code 0 the new password is stored
 * and the screen closes.
 */
package com.evnezo.hookup.bdsm.activity.password

import android.content.Context
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.base.Constant
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.base.SimpleTextWatcher
import com.evnezo.hookup.bdsm.retrifit.BaseJson
import com.evnezo.hookup.bdsm.retrifit.HttpUtils
import com.evnezo.hookup.bdsm.retrifit.RequestBack
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil
import com.evnezo.hookup.bdsm.utils.UiUtils
import com.makeramen.roundedimageview.RoundedImageView
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class ChangePasswordActivity : NewBaseActivity(), View.OnClickListener {
    /**
     * Set in initView and used by onTouchEvent to close the soft keyboard; onTouchEvent
     * dereferences it with !!, so it needs initView to have run first.
     */
    private var imm: InputMethodManager? = null
    /**
     * Show/hide flags for the three password fields, each flipped by its own eye icon in onClick;
     * false means the field's text is masked.
     */
    private var isOldShown = false
    private var isNewShown = false
    private var isRepeatShown = false

    /**
     * Checks the form in order and stops at the first failure, showing its message in a pop window
     * anchored to the title: empty current password, then a new password shorter than 6
     * characters, then a repeat that differs from the new one. Example: old "abc" with new "12345"
     * fails the second check even if the repeat matches. The current password only has to be
     * non-empty.
     */
    private val isCommit: Boolean
        get() {
            if ((findViewById<View>(R.id.forget_oldps) as EditText).text.toString().length == 0) {
                UiUtils.PopWindowsPop(this, findViewById<View>(R.id.tv_title) as TextView, "Please input a password")
                return false
            }
            if ((findViewById<View>(R.id.forget_newps) as EditText).text.toString().length < 6) {
                UiUtils.PopWindowsPop(this, findViewById<View>(R.id.tv_title) as TextView, "Password must not be less than 6 bits")
                return false
            }
            if ((findViewById<View>(R.id.forget_newps1) as EditText).text.toString() != (findViewById<View>(R.id.forget_newps) as EditText).text.toString()) {
                UiUtils.PopWindowsPop(this, findViewById<View>(R.id.tv_title) as TextView, "Two password inconsistencies")
                return false
            }

            return true
        }


    /**
     * The t_01_bar colour on tv_right is the not-ready state. The watchers switch it to t_01_bar1
     * only when the repeat field has text while the new-password field is non-empty.
     */
    override fun initView() {
        super.initView()
        (findViewById<View>(R.id.tv_title) as TextView).text = "Change password"
        (findViewById<View>(R.id.tv_right) as TextView).setTextColor(this@ChangePasswordActivity.resources.getColor(R.color.t_01_bar))
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        (findViewById<View>(R.id.forget_oldps) as EditText).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the current password resets the submit colour; typing into it never
                // sets the ready colour, which only the repeat-field watcher does.
                if (s.length == 0) {
                    (findViewById<View>(R.id.tv_right) as TextView).setTextColor(this@ChangePasswordActivity.resources.getColor(R.color.t_01_bar))
                }
            }
        })

        (findViewById<View>(R.id.forget_newps) as EditText).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    // Typing a new password before the current one is entered is undone: a toast
                    // appears and the field is emptied. That setText("") fires this watcher again
                    // with length 0, which takes the else branch and only resets the colour.
                    if ((findViewById<View>(R.id.forget_oldps) as EditText).text.toString().length == 0) {
                        showToast(findViewById<View>(R.id.tv_title), "Please input a password")
                        (findViewById<View>(R.id.forget_newps) as EditText).setText("")
                        (findViewById<View>(R.id.tv_right) as TextView).setTextColor(this@ChangePasswordActivity.resources.getColor(R.color.t_01_bar))
                    }
                } else {
                    (findViewById<View>(R.id.tv_right) as TextView).setTextColor(this@ChangePasswordActivity.resources.getColor(R.color.t_01_bar))
                }
            }
        })

        (findViewById<View>(R.id.forget_newps1) as EditText).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    // Applies the same ordering rule to the repeat field against the new password.
                    // Otherwise any non-empty repeat marks the form ready, even a mismatched one,
                    // because matching is only checked in isCommit.
                    if ((findViewById<View>(R.id.forget_newps) as EditText).text.toString().length == 0) {
                        showToast(findViewById<View>(R.id.tv_title), "Please input a new password")
                        (findViewById<View>(R.id.forget_newps1) as EditText).setText("")
                        (findViewById<View>(R.id.tv_right) as TextView).setTextColor(this@ChangePasswordActivity.resources.getColor(R.color.t_01_bar))
                    } else {
                        (findViewById<View>(R.id.tv_right) as TextView).setTextColor(this@ChangePasswordActivity.resources.getColor(R.color.t_01_bar1))
                    }
                } else {
                    (findViewById<View>(R.id.tv_right) as TextView).setTextColor(this@ChangePasswordActivity.resources.getColor(R.color.t_01_bar))
                }
            }
        })

        (findViewById<View>(R.id.tv_right) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.forget_old_show) as RoundedImageView).setOnClickListener(this)
        (findViewById<View>(R.id.change_forget) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.forget_new_show) as RoundedImageView).setOnClickListener(this)
        (findViewById<View>(R.id.forget_new1_show) as RoundedImageView).setOnClickListener(this)
    }


    override fun initLayout(): Int {
        return R.layout.activity_changepassword
    }

    /**
     * Android calls this only for touches no view consumed; on finger-down it closes the soft
     * keyboard of the focused view, and the event still goes to the base handler.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null && currentFocus!!.windowToken != null) {
                imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        return super.onTouchEvent(event)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.forget_old_show -> {
                // HideReturnsTransformationMethod shows the plain text and
                // PasswordTransformationMethod masks it; the icon is swapped to match the new
                // flag.
                isOldShown = !isOldShown
                if (isOldShown) {
                    (findViewById<View>(R.id.forget_old_show) as RoundedImageView).setImageResource(R.mipmap.sign_display_icon)
                    (findViewById<View>(R.id.forget_oldps) as EditText).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                } else {
                    (findViewById<View>(R.id.forget_old_show) as RoundedImageView).setImageResource(R.mipmap.sign_no_display_icon)
                    (findViewById<View>(R.id.forget_oldps) as EditText).setTransformationMethod(PasswordTransformationMethod.getInstance())
                }
            }
            R.id.forget_new_show -> {
                isNewShown = !isNewShown
                if (isNewShown) {
                    (findViewById<View>(R.id.forget_new_show) as RoundedImageView).setImageResource(R.mipmap.sign_display_icon)
                    (findViewById<View>(R.id.forget_newps) as EditText).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                } else {
                    (findViewById<View>(R.id.forget_new_show) as RoundedImageView).setImageResource(R.mipmap.sign_no_display_icon)
                    (findViewById<View>(R.id.forget_newps) as EditText).setTransformationMethod(PasswordTransformationMethod.getInstance())
                }
            }
            R.id.forget_new1_show -> {
                isRepeatShown = !isRepeatShown
                if (isRepeatShown) {
                    (findViewById<View>(R.id.forget_new1_show) as RoundedImageView).setImageResource(R.mipmap.sign_display_icon)
                    (findViewById<View>(R.id.forget_newps1) as EditText).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                } else {
                    (findViewById<View>(R.id.forget_new1_show) as RoundedImageView).setImageResource(R.mipmap.sign_no_display_icon)
                    (findViewById<View>(R.id.forget_newps1) as EditText).setTransformationMethod(PasswordTransformationMethod.getInstance())
                }
            }
            R.id.change_forget -> {

                val intent = Intent(baseContext, ForgetPasswordActivity::class.java)
                // setIntent replaces this activity's own intent with the one being launched; no
                // finish() follows, so this screen stays beneath ForgetPasswordActivity.
                setIntent(intent)
                startActivity(intent)
            }
            // Because submission goes through isCommit, commit() never runs with an empty current
            // password, a short new password or a mismatched repeat.
            R.id.tv_right -> if (isCommit) {
                commit()
            }
            else -> {
            }
        }
    }

    private fun commit() {
        val params = HashMap<String, String>()
        // The repeat field is sent as newPassword; isCommit has already required it to equal the
        // new-password field.
        params["newPassword"] = (findViewById<View>(R.id.forget_newps1) as EditText).text.toString()
        params["password"] = (findViewById<View>(R.id.forget_oldps) as EditText).text.toString()
        // The map becomes a JSON object with keys newPassword and password, sent as a UTF-8 JSON
        // request body.
        val jsonObject = JSONObject(params)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        HttpUtils.changePassword(this, body, object : RequestBack<Any> {
            override fun success(msg: BaseJson<*>) {
                // Only code 0 counts as success. Any other code shows the server's msg under the
                // title and keeps the screen open for another try.
                if (msg.code == 0) {
                    showToast("success")
                    Constant.PASSWORD = (findViewById<View>(R.id.forget_newps1) as EditText).text.toString()
                    // The "pass" preference receives the new password only when "isjiluxx"
                    // (default true) is true; otherwise it is overwritten with an empty string.
                    SharedPreferencesUtil.putData("pass", if (SharedPreferencesUtil.getData("isjiluxx", true) as Boolean) Constant.PASSWORD else "")
                    finish()
                } else {
                    showToast(findViewById<View>(R.id.tv_title), msg.msg)
                }

            }

            override fun error(errormsg: String?) {

            }
        })
    }
}
