/*
 * Runs the first sign-up screen: it collects email, username and password, checks them locally,
 * posts them as JSON to the email registration endpoint and, on success, stores the returned token
 * and opens SignUp2PosActivity. When the view is set up, getInfo fetches client info, which
 * supplies the two agreement links, a message text, a flag and the gender extra passed forward.
 * After a successful registration, calls run in a fixed chain: registerIm creates a chat user,
 * then sendInfo and sendInfoOne, and sendInfoTwo if the flag allows, send messages. The fields
 * filled by getInfo and the mTimes set by register are read by the later steps, so those steps use
 * whatever values have arrived by then.
 */
package com.evnezo.hookup.bdsm.activity.login

import android.content.Intent
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.activity.MyWebViewActivity
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.bean.InfoBean
import com.evnezo.hookup.bdsm.bean.login.ImUserBean
import com.evnezo.hookup.bdsm.bean.login.SignUpBean1
import com.evnezo.hookup.bdsm.retrifit.BaseJson
import com.evnezo.hookup.bdsm.retrifit.HttpUtils
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1
import com.evnezo.hookup.bdsm.retrifit.RequestBack
import com.evnezo.hookup.bdsm.utils.DialogUtils
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil
import com.evnezo.hookup.bdsm.utils.TimeUtil
import com.evnezo.hookup.bdsm.utils.UiUtils
import com.makeramen.roundedimageview.RoundedImageView
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class SignUp1PosActivity : NewBaseActivity(), View.OnClickListener {
    /**
     * Set to true only after the server accepts the registration, so later taps on the join button
     * skip register().
     */
    private var mIsRegister = false
    /**
     * Server date from the registration response, formatted by TimeUtil into the summary messages
     * of sendInfo and sendInfoTwo.
     */
    private var mTimes: Long = 0
    private var mIsAgree = true //协议是否同意
    /**
     * Web page for the Service Agreement link, filled from spare12th by getInfo.
     */
    private var mService = ""
    /**
     * Text that sendInfoOne sends to the new user, filled by getInfo.
     */
    private var spare5th = ""
    /**
     * Nullable because it is copied from the info response; sendInfoOne compares it with "1" and
     * "1.0" to decide whether sendInfoTwo runs.
     */
    private var spare6th: String? = ""
    private var mPrivacy = ""
    /**
     * Passed to SignUp2PosActivity as the "gender" extra; it stays "1" unless getInfo replaces it.
     */
    private var mSpare20th = "1"

    // Rejects typed spaces
    private val spaceInputFilter: InputFilter
        get() = InputFilter { source, start, end, dest, dstart, dend ->
            if (" ".contentEquals(source)) {
                ""
            } else {
                // Returning null keeps the input unchanged. Only a source exactly equal to " " is
                // dropped, so pasting "a b" still inserts the space.
                null
            }
        }

    override fun initLayout(): Int {
        return R.layout.activity_signup1_pos
    }

    override fun initView() {
        super.initView()
        (findViewById<View>(R.id.tv_title) as TextView).text = "Sign up"
        findViewById<View>(R.id.tv_right).visibility = View.INVISIBLE
        getInfo()
        setStyle()

        val et_email = findViewById<View>(R.id.et_email) as EditText
        // The warning is hidden on any focus change, whether the field gains or loses focus.
        et_email.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                findViewById<View>(R.id.tv_warning).visibility = View.INVISIBLE
            }
        }
        val et_name = findViewById<View>(R.id.et_name) as EditText
        et_name.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                findViewById<View>(R.id.tv_warning).visibility = View.INVISIBLE
            }
        }
        val et_pw = findViewById<View>(R.id.et_pw) as EditText
        et_pw.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                findViewById<View>(R.id.tv_warning).visibility = View.INVISIBLE
            }
        }
        (findViewById<View>(R.id.et_email) as EditText).setOnEditorActionListener { v, actionId, event -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER }
        (findViewById<View>(R.id.et_name) as EditText).setOnEditorActionListener { v, actionId, event -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER }
        (findViewById<View>(R.id.et_pw) as EditText).setOnEditorActionListener { v, actionId, event -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER }

        // Assigning a new array replaces any filters the field already had, so the space filter is
        // the only one left.
        et_email.filters = arrayOf(spaceInputFilter)
        et_name.filters = arrayOf(spaceInputFilter)
        et_pw.filters = arrayOf(spaceInputFilter)
        findViewById<View>(R.id.tv_join).setOnClickListener(this)
        findViewById<View>(R.id.isagreeimg).setOnClickListener(this)
    }

    /**
     * Runs asynchronously. If the call fails or code is not 0, the link, message and gender fields
     * keep their initial values.
     */
    private fun getInfo() {
        HttpUtils.getClientInfoData(object : RequestBack<Any> {
            override fun success(msg: BaseJson<*>) {
                if (msg.code == 0) {
                    val gson = Gson()
                    // The generic BaseJson is serialized and parsed again so Gson can map it onto
                    // the typed InfoBean.
                    val infoBean = gson.fromJson(gson.toJson(msg), InfoBean::class.java)
                    // The five fields are copied only when data is present, so a response without
                    // data leaves the defaults unchanged.
                    if (infoBean.data != null) {
                        mPrivacy = infoBean.data.spare11th
                        mService = infoBean.data.spare12th
                        spare5th = infoBean.data.spare5th
                        spare6th = infoBean.data.spare6th
                        mSpare20th = infoBean.data.spare20th
                    }
                }
            }

            override fun error(errormsg: String) {

            }
        })
    }

    private fun setStyle() {
        val agree_spant = SpannableStringBuilder()
        // The phrase is located with indexOf rather than a fixed offset. Here it starts at 61, so
        // the span covers 61 to 78 of the 79 characters.
        val serviceText ="By continue, I confirm that I have reviewed and agree to the Service Agreement "
        agree_spant.append(serviceText)
        val serviceStart = serviceText.indexOf("Service Agreement")
        val service = SpannableString(serviceText)
        // Tapping the phrase opens MyWebViewActivity with the mService value read at click time,
        // so a URL that arrives after setup is still used.
        service.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.setClass(this@SignUp1PosActivity, MyWebViewActivity::class.java)
                intent.putExtra("title", "Service Agreement")
                intent.putExtra("url", mService)
                startActivity(intent)
            }

        }, serviceStart, serviceStart + "Service Agreement".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The second span over the same range sets the text colour to colorPrimary and turns the
        // underline off.
        service.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }, serviceStart, serviceStart + "Service Agreement".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        (findViewById<View>(R.id.showagree) as TextView).append(service)
        (findViewById<View>(R.id.showagree) as TextView).movementMethod = LinkMovementMethod.getInstance()
        // This sentence is appended after the first one in the same TextView. "Privacy Policy"
        // starts at 8, so its spans cover 8 to 22.
        val privacyText ="and the Privacy Policy. "
        val privacyStart = privacyText.indexOf("Privacy Policy")
        val privacy = SpannableString(privacyText)
        // Opens the same web view with mPrivacy, read when the link is tapped.
        privacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.setClass(this@SignUp1PosActivity, MyWebViewActivity::class.java)
                intent.putExtra("title", "Privacy Policy")
                intent.putExtra("url", mPrivacy)
                startActivity(intent)
            }

        }, privacyStart, privacyStart + "Privacy Policy".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        privacy.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }, privacyStart, privacyStart + "Privacy Policy".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        (findViewById<View>(R.id.showagree) as TextView).append(privacy)
        (findViewById<View>(R.id.showagree) as TextView).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * LinkMovementMethod handles the agreement links, so this listener only handles the join
     * button and the agreement checkbox.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // After a successful registration, tapping join again opens step two without sending
            // another registration.
            R.id.tv_join -> if (mIsRegister) {
                startActivity(Intent(this, SignUp2PosActivity::class.java))
            } else {
                // Moving focus to the button fires the edit texts' focus listeners and hides the
                // old warning before register() may show a new one.
                view.isFocusable = true
                view.requestFocusFromTouch()
                register()
            }

            R.id.isagreeimg -> {
                // mIsAgree starts true, so the first tap clears the agreement and shows the
                // unchecked icon.
                mIsAgree = !mIsAgree
                if (mIsAgree) {
                    (findViewById<View>(R.id.isagreeimg) as RoundedImageView).setImageResource(R.mipmap.icon_check_orange)
                } else {
                    (findViewById<View>(R.id.isagreeimg) as RoundedImageView).setImageResource(R.mipmap.selecte)
                }
            }
        }
    }

    /**
     * Checks the agreement and the fields, sends the registration, and on success saves the token
     * and starts the chat-user chain.
     */
    private fun register() {
        if (!mIsAgree) {

            UiUtils.PopWindowsPop(
                this,
                findViewById<View>(R.id.isagreeimg),
                "You must agree to the Privacy Policy & Service Agreement to continue"
            )
            return
        }
        // The filters remove typed spaces, so each check below sees the text as entered.
        val email = (findViewById<View>(R.id.et_email) as EditText).text.toString()
        val nickName = (findViewById<View>(R.id.et_name) as EditText).text.toString()
        val password = (findViewById<View>(R.id.et_pw) as EditText).text.toString()
        // Checks run in order and only the first failure is shown. With email "ab", name "bob" and
        // password "secret1", the missing "@" is reported before the short name.
        if (TextUtils.isEmpty(email)) {
            findViewById<View>(R.id.tv_warning).visibility = View.VISIBLE
            (findViewById<View>(R.id.tv_warning) as TextView).text = "Email is required."
            return
        } else if (TextUtils.isEmpty(nickName)) {
            findViewById<View>(R.id.tv_warning).visibility = View.VISIBLE
            (findViewById<View>(R.id.tv_warning) as TextView).text = "Username is required."
            return
        } else if (TextUtils.isEmpty(password)) {
            findViewById<View>(R.id.tv_warning).visibility = View.VISIBLE
            (findViewById<View>(R.id.tv_warning) as TextView).text = "Password is required."
            return
        } else if (!email.contains("@")) {
            findViewById<View>(R.id.tv_warning).visibility = View.VISIBLE
            (findViewById<View>(R.id.tv_warning) as TextView).text = "Your email address is invalid"
            return
        } else if (nickName.length < 6) {
            findViewById<View>(R.id.tv_warning).visibility = View.VISIBLE
            (findViewById<View>(R.id.tv_warning) as TextView).text = "Username  cannot be less than 6 characters."
            return
        } else if (password.length < 6) {
            findViewById<View>(R.id.tv_warning).visibility = View.VISIBLE
            (findViewById<View>(R.id.tv_warning) as TextView).text = "Password cannot be less than 6 characters."
            return
        }
        if (!mIsAgree) {

            UiUtils.PopWindowsPop(
                this,
                findViewById<View>(R.id.isagreeimg),
                "You must agree to the Privacy Policy & Service Agreement to continue"
            )
            return
        }
        // Email and nickname are saved before the request, so they stay stored even if
        // registration then fails.
        SharedPreferencesUtil.putData("email", email)
        SharedPreferencesUtil.putData("nickName", nickName)
        val hashMap = HashMap<String, String>()
        hashMap["appType"] = HttpUtils1.appNewType
        hashMap["clientNum"] = HttpUtils1.clientNum
        hashMap["email"] = email
        hashMap["nickName"] = nickName
        hashMap["password"] = password
        // The map becomes a flat JSON object holding app type, client number and the three fields,
        // sent as a UTF-8 JSON body.
        val jsonObject = JSONObject(hashMap)
        // The loading dialog is dismissed in both callbacks, and again later in sendInfoOne.
        DialogUtils.showLoadingDialog(this)
        HttpUtils.getemailRegisterData(
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()),
            object : RequestBack<Any> {
                override fun success(msg: BaseJson<*>) {
                    DialogUtils.dismissLoadingDialog()
                    if (msg.code == 0) {
                        mIsRegister = true
                        // Kept for the login that ends the sign-up (SignUp3PosActivity), once the server took the account.
                        SharedPreferencesUtil.putData("isjiluxx", true)
                        SharedPreferencesUtil.putData("pass", password)
                        val gson = Gson()
                        // Same round trip as in getInfo, so the generic response is mapped onto
                        // SignUpBean1 to read date, token and userId.
                        val signUpBean = gson.fromJson(gson.toJson(msg), SignUpBean1::class.java)
                        mTimes = signUpBean.data.date
                        SharedPreferencesUtil.putData("token", signUpBean.data.getTokenDto().getToken())
                        val intent = Intent(this@SignUp1PosActivity, SignUp2PosActivity::class.java)
                        // mSpare20th holds whatever getInfo stored by this point, or "1" if
                        // nothing arrived.
                        intent.putExtra("gender", mSpare20th)
                        startActivity(intent)
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
                        // Starts after step two has opened. Its callbacks still refer to this
                        // activity and its views.
                        registerIm(email, nickName, "" + signUpBean.data.userId)
                    } else {
                        // A nonzero code shows the server's message next to the checkbox, and
                        // mIsRegister stays false so the user can try again.
                        UiUtils.PopWindowsPop(
                            this@SignUp1PosActivity,
                            findViewById<View>(R.id.isagreeimg),
                            msg.msg
                        )
                    }
                }

                override fun error(errormsg: String) {
                    DialogUtils.dismissLoadingDialog()
                    UiUtils.PopWindowsPop(
                        this@SignUp1PosActivity,
                        findViewById<View>(R.id.isagreeimg),
                        errormsg
                    )
                }
            })
    }

    /**
     * Builds one chat user whose username is the new userId and whose nickname is the chosen name.
     * The other fields get fixed values.
     */
    private fun registerIm(email: String, nickName: String, userId: String) {
        val imUserBean = ImUserBean()
        imUserBean.address = "string"
        imUserBean.avatar = HttpUtils1.regsterImavatar
        imUserBean.birthday = "1867-03-24"
        imUserBean.extras = ImUserBean.ExtrasEntity()
        imUserBean.gender = 0
        imUserBean.nickname = nickName
        imUserBean.password = "123456"
        imUserBean.region = "string"
        imUserBean.signature = "string"
        imUserBean.username = userId
        val users = ArrayList<ImUserBean>()
        users.add(imUserBean)
        // The TypeToken gives Gson the List<ImUserBean> type, so the body is a JSON array holding
        // one object.
        val jsonElement: JsonElement = Gson().toJsonTree(users, object : TypeToken<List<ImUserBean>>() {}.type)

        val jsonArray = jsonElement.asJsonArray
        HttpUtils.getregisterUsersData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString()), object : RequestBack<Any> {
            override fun success(msg: BaseJson<*>) {
                // Codes 0 and 500 both continue the chain. Any other code shows the message and
                // stops, and a failed call stops without any message.
                if (msg.code == 0) {
                    sendInfo(userId, email, nickName)
                } else if (msg.code == 500) {
                    sendInfo(userId, email, nickName)

                } else {
                    UiUtils.PopWindowsPop(this@SignUp1PosActivity, findViewById<View>(R.id.isagreeimg), msg.msg)

                }
            }

            override fun error(errormsg: String) {

            }
        })
    }

    /**
     * Sends a summary built from userId, email, nickname and the formatted mTimes to the fixed
     * recipient "1088" as "admin".
     */
    private fun sendInfo(userid: String, email: String, nickname: String) {

        HttpUtils.getsendSingleTextByAdminData("1088", "admin", "（有人注册了，userId$userid，邮箱$email，用户名$nickname，注册时间" + TimeUtil.getDateToString(mTimes) + "）。", object : RequestBack<Any> {
            override fun success(msg: BaseJson<*>) {
                // Both callbacks continue to sendInfoOne, so failing to deliver this summary never
                // stops the chain.
                sendInfoOne(userid, email, nickname)

            }

            override fun error(errormsg: String) {
                sendInfoOne(userid, email, nickname)

            }
        })
    }

    /**
     * Sends the spare5th text from "admin" to the new user, then dismisses the loading dialog
     * whatever the outcome.
     */
    private fun sendInfoOne(userid: String, email: String, nickname: String) {
        HttpUtils.getsendSingleTextByAdminData(userid, "admin", spare5th, object : RequestBack<Any> {
            override fun success(msg: BaseJson<*>) {
                DialogUtils.dismissLoadingDialog()
                // The condition is true exactly when spare6th is "1" or "1.0". A null or any other
                // value ends the chain here.
                if (spare6th != null && spare6th == "1" || spare6th=="1.0") {
                    sendInfoTwo(userid, email, nickname)

                }
            }

            override fun error(errormsg: String) {
                DialogUtils.dismissLoadingDialog()
                if (spare6th != null && spare6th == "1" || spare6th=="1.0") {
                    sendInfoTwo(userid, email, nickname)

                }
            }
        })
    }

    /**
     * Sends the same registration summary through a second endpoint, addressed by the new userId.
     * Both results are ignored, so this is the last step.
     */
    private fun sendInfoTwo(userid: String, email: String, nickname: String) {
        HttpUtils.sendMessageToSingleUserData("有新用户注册了", userid, "（有人注册了，userId$userid，邮箱$email，用户名$nickname，注册时间" + TimeUtil.getDateToString(mTimes) + "）。", object : RequestBack<Any> {
            override fun success(msg: BaseJson<*>) {

            }

            override fun error(errormsg: String) {

            }
        })
    }
}
