/*
 * Runs the sign-in screen. It restores saved credentials when the remember choice is set, lets the
 * user clear either field, show or hide the password and toggle remembering, then checks the input
 * before handing it to LoginUtils. Preferences keep state between visits under the keys
 * "isjiluxx", "email" and "pass". On success, the callback finishes the other activities through
 * CommonAction and opens MainTabPosActivity with the nickname and image path.
 */
package com.evnezo.hookup.bdsm.activity.login

import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.base.CommonAction
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.bottomstyle.MainTabPosActivity
import com.evnezo.hookup.bdsm.utils.LoginUtils
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil
import com.evnezo.hookup.bdsm.utils.UiUtils
import kotlinx.android.synthetic.main.activity_login_pos.*

class LoginPosActivity : NewBaseActivity(), View.OnClickListener{
    // This is the remember-password choice. It is loaded in initView, and tapping the remember
    // icon flips it and writes it back to preferences at once.
    private var isjiluxx: Boolean = false
    // Whether the password field shows plain text. It starts false each time the screen opens and
    // is never stored.
    private var isshowpass: Boolean = false

    override fun initView() {
        super.initView()
        tv_title.text = "Sign in"
        tv_right.visibility = View.INVISIBLE

        // A focus change on either field hides the warning left by an earlier failed check, and
        // the clear icon shows only while that field has focus.
        et_email.setOnFocusChangeListener { view, hasFocus ->
            tv_warning.visibility = View.INVISIBLE
            if (hasFocus) {
                iv_clear_email.visibility = View.VISIBLE
            } else {
                iv_clear_email.visibility = View.GONE
            }
        }

        et_pw.setOnFocusChangeListener { view, hasFocus ->
            tv_warning.visibility = View.INVISIBLE
            if (hasFocus) {
                iv_clear_pw.visibility = View.VISIBLE
            } else {
                iv_clear_pw.visibility = View.GONE
            }
        }

        iv_clear_email.setOnClickListener(this)
        iv_clear_pw.setOnClickListener(this)
        iv_show_pw.setOnClickListener(this)
        iv_remember_pw.setOnClickListener(this)
        tv_forget_pw.setOnClickListener(this)
        tv_login.setOnClickListener(this)

        // A missing key falls back to false, so on first launch the icon is unchecked and both
        // fields stay empty.
        isjiluxx = SharedPreferencesUtil.getData("isjiluxx", false) as Boolean
        if (isjiluxx) {
            iv_remember_pw.setImageResource(R.mipmap.icon_check_orange)
            // Both values default to empty strings, and "pass" is empty if the last login was made
            // with remembering off.
            val email = SharedPreferencesUtil.getData("email", "") as String
            val pass = SharedPreferencesUtil.getData("pass", "") as String
            et_email.setText(email)
            et_pw.setText(pass)
        } else {
            iv_remember_pw.setImageResource(R.mipmap.selecte)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_clear_email -> et_email.setText("")
            R.id.iv_clear_pw -> et_pw.setText("")
            R.id.iv_show_pw -> {
                // HideReturnsTransformationMethod shows the typed characters, and
                // PasswordTransformationMethod masks them again.
                isshowpass = !isshowpass
                if (isshowpass) {
                    iv_show_pw.setImageResource(R.mipmap.display2)
                    et_pw.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    iv_show_pw.setImageResource(R.mipmap.display)
                    et_pw.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            R.id.iv_remember_pw -> {
                isjiluxx = !isjiluxx
                if (isjiluxx) {
                    iv_remember_pw.setImageResource(R.mipmap.icon_check_orange)
                } else {
                    iv_remember_pw.setImageResource(R.mipmap.selecte)
                }
                SharedPreferencesUtil.putData("isjiluxx", isjiluxx)
            }
            R.id.tv_forget_pw -> {
                // Opens ForgetPasswordActivity without finishing, so this screen stays on the back
                // stack.
                intent = Intent(this, ForgetPasswordActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_login -> login()
        }
    }

    private fun login() {
        val name: String = et_email.text.toString()
        val pass: String = et_pw.text.toString()
        // The checks run in order and stop at the first failure: empty email, then empty password,
        // then length. For example, "abc12" has 5 characters and fails the third check.
        if (TextUtils.isEmpty(name)) {
            tv_warning.visibility = View.VISIBLE
            tv_warning.text = "Please input your name"
            return
        }
        if (TextUtils.isEmpty(pass)) {
            tv_warning.visibility = View.VISIBLE
            tv_warning.text = "Please input your password"
            // Only the empty-password case also shows a popup, anchored to iv_back.
            UiUtils.PopWindowsPop(this, iv_back, "Please input your password")
            return
        }
        if (pass.length < 6) {
            tv_warning.visibility = View.VISIBLE
            tv_warning.text = "Password cannot be less than 6 characters"
            return
        }

        // The email is saved on every attempt that passes the checks, before LoginUtils runs and
        // whatever the remember choice is.
        SharedPreferencesUtil.putData("email", name)
        // LoginUtils reads the choice from the preferences, where nothing is stored until it is toggled.
        SharedPreferencesUtil.putData("isjiluxx", isjiluxx)
        // With remembering off, the stored password is cleared to empty, so the next initView
        // fills nothing into the field.
        SharedPreferencesUtil.putData("pass", if (isjiluxx) pass else "")
        val loginUtils: LoginUtils = LoginUtils()
        loginUtils.setLoginShowInter(object : LoginUtils.LoginShowInter {
            // A failure leaves the screen unchanged, and messages reach the user only through
            // showtv.
            override fun faild() {

            }
            override fun showtv(msg: String) {
                UiUtils.PopWindowsPop(this@LoginPosActivity, iv_back, msg)
            }

            override fun end(nickName: String, imgpath: String?) {
                // Other activities are finished first, and this one after starting the main
                // screen, so Back from the main screen cannot return to login.
                CommonAction.getInstance().finishAllExcept(this@LoginPosActivity)
                val intent = Intent(this@LoginPosActivity, MainTabPosActivity::class.java)
                intent.putExtra("nickName",nickName)
                intent.putExtra("imgpath",imgpath)
                startActivity(intent)
                finish()
            }
        })
        // Called after setLoginShowInter, so the listener is already in place when the login
        // begins.
        loginUtils.login(this, name, pass)
    }

    override fun initLayout(): Int {
        return R.layout.activity_login_pos
    }
}
