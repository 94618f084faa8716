/*
 * Collects the second sign-up step (gender, age, one or more roles and a location), sends them as
 * one JSON update and opens SignUp3PosActivity when the server accepts it. initView wires the
 * widgets, and the location comes back asynchronously on the LiveDataBus "location" channel, whose
 * observer refills postMap and sets tv_location. post checks the labels, adds the form fields to
 * that same postMap and submits it. postMap is therefore shared: location keys stay in it until
 * the next location event clears it.
 */
package com.evnezo.hookup.bdsm.activity.login

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar

import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.activity.login.location.LocationPosActivity
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.bean.DataInfo
import com.evnezo.hookup.bdsm.bean.user.SelectorDataBean
import com.evnezo.hookup.bdsm.dialog.DialogSelector
import com.evnezo.hookup.bdsm.retrifit.BaseJson
import com.evnezo.hookup.bdsm.retrifit.HttpUtils
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1
import com.evnezo.hookup.bdsm.retrifit.RequestBack
import com.evnezo.hookup.bdsm.utils.LiveDataBus
import com.evnezo.hookup.bdsm.utils.UiUtils

import kotlinx.android.synthetic.main.activity_signup2_pos.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

class SignUp2PosActivity : NewBaseActivity() {
    var mDialog: DialogSelector? = null
    /**
     * Kept as a string and sent as is; it stays "30" until the seek bar reports a change.
     */
    private var age = "30"
    private var gender = "1"//1-男，2-女
    private var country: String ? = ""
    var mBean = SelectorDataBean()
    private val mDataInfoList: MutableList<DataInfo> = ArrayList()
    /**
     * Request body source, holding both the location keys written by the bus observer and the form
     * keys written in post.
     */
    private val postMap = HashMap<String, String>()
    private val mRoles = arrayOf(
        "Dominant", "Domme", "Master", "Mistress", "Switch", "Submissive", "Slave", "Fetishist", "Kinkster",
        "Pet", "Bottom", "Sadist", "Masochist", "Sadomasochist", "age player", "Daddy", "Mommy", "Babygirl",
        "Babyboy", "Brat", "Primal", "Hedonist", "Cuckold", "Bull", "Vanilla", "Top", "Little", "Middle","unsure"
    )

    override fun initView() {
        super.initView()
        tv_title.text = "Sign up"

        tv_right.visibility = View.INVISIBLE
        tv_right.visibility = View.INVISIBLE

        this.setLiveBus()
        rg_gender.setOnCheckedChangeListener {  group, checkedId ->
            when(checkedId){
                R.id.rb_man -> gender = "1"
                R.id.rb_woman -> gender = "2"
            }
        }

        // 拖动条样式设置
        val layers = sb_age.progressDrawable as LayerDrawable
        // Layer 2 of the progress drawable is tinted in SRC mode, which replaces its pixels with
        // the primary colour. The layer list must have at least three layers.
        val progressDrawable = layers.getDrawable(2)
        progressDrawable.setColorFilter(
            ContextCompat.getColor(
                this@SignUp2PosActivity,
                R.color.colorPrimary
            ), PorterDuff.Mode.SRC
        )
        sb_age.thumb.setColorFilter(
            ContextCompat.getColor(
                this@SignUp2PosActivity,
                R.color.colorPrimary
            ), PorterDuff.Mode.SRC_ATOP
        )
        sb_age.invalidate()
        sb_age.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is offset by 18, so progress 0 gives "18" and progress 12 gives "30".
                age = (progress + 18).toString()
                tv_age.text = age
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })


        // 角色选择器
        for (i in mRoles.indices) {
            setInfo(mRoles[i])
        }
        mBean.type = 2
        mBean.info = mDataInfoList
        mBean.title = "Role"
        tv_role.setOnClickListener {
            // A new dialog is built on every click, but it always gets the same mBean and role
            // list.
            mDialog = DialogSelector(this@SignUp2PosActivity, mBean)
            mDialog?.setSelectorListener(object : DialogSelector.OnSelectorListener {

                // The single-position callback only closes the dialog and leaves tv_role
                // unchanged.
                override fun getSelectorData(position: Int) {
                    mDialog?.dismiss()
                }
                // Joins the picked names with ", ", so ["Top", "Brat"] gives "Top, Brat". An empty
                // list gives "", which post then rejects as a missing role.
                override fun getSelectorDatas(names: List<String>) {
                    var data = ""
                    for(n in 0..names.size-1){
                        if(n==0){
                            data = names[n]
                        }else{
                            data="$data, ${names[n]}"
                        }
                    }
                    tv_role.text = data
                    mDialog?.dismiss()
                }
                override fun cancel() {
                    mDialog?.dismiss()
                }
            })
            mDialog?.show()
        }


        // 位置
        ll_location.setOnClickListener {
            val intent = Intent(this@SignUp2PosActivity, LocationPosActivity::class.java)
            // The chosen location comes back through the LiveDataBus observer in setLiveBus, not
            // as an activity result.
            intent.putExtra("isSign",true)
            startActivity(intent)
        }

        tv_next.setOnClickListener {
            this.post()
        }
    }
    
    private fun setInfo(value: String) {
        // Every role starts unchecked; the list is filled once from mRoles in initView.
        val info = DataInfo()
        info.isChecked = false
        info.name = value
        mDataInfoList.add(info)
    }

    @SuppressLint("SetTextI18n")
    private fun setLiveBus(){
        LiveDataBus.get().with("location", Map::class.java).observe(this, Observer {
            // Clearing drops the previous location and any form keys from an earlier post; post
            // adds the form keys again each time.
            postMap.clear()
            it!!.keys.forEach { key ->
                val strKey = key as String
                // Keys not matched below are ignored, but a matched key whose value is null fails
                // at value!!.
                val value: String? = it[key] as String?
                when(strKey){
                    "Country" -> postMap["country"] = value!!
                    "Countryid" -> postMap["countryId"] = value!!
                    "Stateid" -> postMap["provinceId"] = value!!
                    "City" -> postMap["city"] = value!!
                    "State" -> postMap["province"] = value!!
                    "tempStr5th" -> postMap["tempStr5th"] = value!!
                    "tempStr6th" -> postMap["tempStr6th"] = value!!
                    "Cityid" -> postMap["cityId"] = value!!
                }
            }

            country = postMap["country"]
            val state: String? = postMap["province"]
            val city: String? = postMap["city"]

            // If any of the three keys is absent, the label keeps its old text. Otherwise empty
            // state and city show the country, an empty city alone shows the state, and anything
            // else shows "city, state". For example, state "Ontario" with city "" shows "Ontario".
            if (country != null && state != null && city != null) {
                if (state == "" && city == "") {
                    tv_location.text = "$country"
                } else if (city == "") {
                    tv_location.text = "$state"
                }else {
                    tv_location.text = "$city, $state"
                }
            }
        })
    }


    private fun post(){
        if(TextUtils.isEmpty(age)){
            UiUtils.PopWindowsPop(this@SignUp2PosActivity,tv_title,"Age  is required.")
            return
        }

        if(TextUtils.isEmpty(tv_role.text.toString())){
            UiUtils.PopWindowsPop(this@SignUp2PosActivity,tv_title,"Role  is required.")
            return
        }

        // Location is checked only through the label text, not through the keys in postMap.
        if(TextUtils.isEmpty(tv_location.text.toString())){
            UiUtils.PopWindowsPop(this@SignUp2PosActivity,tv_title,"Location  is required.")
            return
        }

        postMap["appType"] = HttpUtils1.appNewType
        postMap["clientNum"] = HttpUtils1.clientNum

        postMap["age"] = age
        postMap["gender"] = gender
        // Roles are sent as the single joined display string.
        postMap["tempStr10th"] = tv_role.text.toString()

        // Every value is a string, so the JSON holds only string fields.
        val jsonObject = JSONObject(postMap as Map<*, *>)
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            jsonObject.toString()
        )
        HttpUtils.getupdateinfoData(this@SignUp2PosActivity, requestBody, object : RequestBack<Any> {

            override fun success(msg: BaseJson<*>) {
                // Only code 0 counts as success. This activity is not finished, so it stays on the
                // back stack under the next step.
                if(msg.code==0){
                    val intent = Intent(this@SignUp2PosActivity, SignUp3PosActivity::class.java)
                    startActivity(intent)
                }else{
                    UiUtils.PopWindowsPop(this@SignUp2PosActivity, tv_title, msg.msg)
                }
            }

            override fun error(errormsg: String) {
                // The error text from the callback is discarded and a fixed message is shown.
                UiUtils.PopWindowsPop(this@SignUp2PosActivity,tv_title,"Net error")
            }
        })
    }

    override fun initLayout(): Int {
        // The synthetic view references used above come from this layout.
        return R.layout.activity_signup2_pos
    }
}
