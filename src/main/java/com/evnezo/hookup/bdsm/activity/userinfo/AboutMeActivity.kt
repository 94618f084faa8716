/*
 * Lets the user edit a free-text self description, save it to the server and close. The earlier
 * text comes in as the "about_me" extra and fills the field. Tapping tv_right trims and checks the
 * text, then posts it through HttpUtils.newUpdate. The response sets the result code and, in the
 * fill-in flow, picks the next profile screen to open. A text watcher keeps the save label's color
 * matched to whether the field is empty.
 */
package com.evnezo.hookup.bdsm.activity.userinfo

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.base.SimpleTextWatcher
import com.evnezo.hookup.bdsm.bottomstyle.SearchFragment
import com.evnezo.hookup.bdsm.retrifit.BaseJson
import com.evnezo.hookup.bdsm.retrifit.HttpUtils
import com.evnezo.hookup.bdsm.retrifit.RequestBack
import com.evnezo.hookup.bdsm.utils.CommonUtil
import com.evnezo.hookup.bdsm.utils.LoginUtils
import com.evnezo.hookup.bdsm.utils.UiUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 关于自己
 */
class AboutMeActivity : NewBaseActivity() {

    override fun initLayout(): Int = R.layout.activity_about_me

    /**
     * The text the screen opened with; a save is sent only when the trimmed input differs from it.
     */
    var mAboutMe: String? = null
    /**
     * Read from "is_fill_info"; when true, a successful save also opens the next unfinished
     * profile step.
     */
    var mIsFromFill: Boolean = false
    private var pending: Int = 0
    override fun initView() {
        super.initView()


        findViewById<TextView>(R.id.tv_right).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val text = findViewById<EditText>(R.id.about_me_text).text.toString()
                // Trimming removes spaces and control characters at both ends, so input made only
                // of blanks counts as empty and the tap does nothing.
                var s = text.trim { it <= ' ' }
                if(TextUtils.isEmpty(s)){
                    return
                }
                // Unchanged text, or text that LoginUtils.isOk rejects, leaves the screen open
                // with no request and no result set.
                if(s !=mAboutMe && LoginUtils.isOk(this@AboutMeActivity, s)){

                    // The length is checked on the trimmed text, so 200 characters plus
                    // surrounding spaces still pass, while 201 shows a popup anchored to the save
                    // label.
                    if (s.length > 200) {
                        UiUtils.PopWindowsPop(this@AboutMeActivity, findViewById<TextView>(R.id.tv_right), "Cannot exceed 200 characters")
                        return
                    }

                    val map = HashMap<String, String>()
                    map.put("tempStr2nd", s)
                    map.put("spareNum1st", "2")
                    val json = JSONObject(map)
                    val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
                    HttpUtils.newUpdate(this@AboutMeActivity, body, object : RequestBack<Any> {

                        override fun success(msg: BaseJson<Any>) {
                            // RESULT_OK is set only for code 0; the finish below runs for any
                            // code, so a non-zero code closes with the default cancelled result.
                            if (msg.code == 0) {
                                setResult(Activity.RESULT_OK)
                                // Writes the new text into the shared profile bean, then opens
                                // detail info if it is incomplete, else looking-for if that is;
                                // when both are complete, only finish runs.
                                if (mIsFromFill) {
                                    val mUserDataBean = SearchFragment.mUserDataBean
                                    mUserDataBean.setTempStr2nd(s)
                                    if(!CommonUtil.sIsOkDetailInfo){
                                        CommonUtil.goEditDetail(this@AboutMeActivity)
                                    }else if(!CommonUtil.sIsOkLookingFor){
                                        CommonUtil.goLookingFor(this@AboutMeActivity)
                                    }
                                }
                            }
                            this@AboutMeActivity.finish()
                        }

                        override fun error(errormsg: String) {
                            finish()
                        }
                    })
                }
            }
        })
        // The label starts in a faded color until the watcher reacts to a text change.
        findViewById<TextView>(R.id.tv_right).setTextColor(Color.parseColor("#30FFFFFF"))
        // The watcher is added before the prefill below, so setText on an existing description
        // fires it and brightens the label at once.
        findViewById<EditText>(R.id.about_me_text).addTextChangedListener(mWatcher)
        mIsFromFill = intent.getBooleanExtra("is_fill_info",false)
        pending = intent.getIntExtra("pending_status",-1)
        mAboutMe = intent.getStringExtra("about_me")
        if (!TextUtils.isEmpty(mAboutMe)) {
            findViewById<EditText>(R.id.about_me_text).setText(mAboutMe)
        }
    }

    /**
     * Both callbacks apply the same rule to the field's current content: the brightest color when
     * it is non-empty, a dimmer one when it is empty.
     */
    private val mWatcher = object :SimpleTextWatcher(){
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            val editText = findViewById<EditText>(R.id.about_me_text)
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                findViewById<TextView>(R.id.tv_right).setTextColor(Color.parseColor("#FFFFFFFF"))
            } else {
                findViewById<TextView>(R.id.tv_right).setTextColor(Color.parseColor("#80FFFFFF"))
            }
        }

        override fun afterTextChanged(s: Editable) {
            val editText = findViewById<EditText>(R.id.about_me_text)
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                findViewById<TextView>(R.id.tv_right).setTextColor(Color.parseColor("#FFFFFFFF"))
            } else {
                findViewById<TextView>(R.id.tv_right).setTextColor(Color.parseColor("#80FFFFFF"))
            }
        }

    }

}
