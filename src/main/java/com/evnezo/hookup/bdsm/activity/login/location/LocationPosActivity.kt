/*
 * Lets the user pick a location, either through country, state and city pickers or through a zip
 * code lookup, and posts the result as a string map on the "location" LiveDataBus channel before
 * finishing. Choosing a country returns through onActivityResult into setCountry, which clears the
 * lower levels and picks the picker panel (ll_one) or the zip panel (ll_zip). State and city
 * choices arrive as an Intent on the "city" channel. For countries marked ishot, continue calls
 * setZipCode, whose HTTP reply comes back on the "zip" channel and is handled by the observer in
 * initView. The isnext and ishot flags, shared by all these paths, decide whether continue does
 * anything and which path it takes.
 */
package com.evnezo.hookup.bdsm.activity.login.location

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow

import com.gyf.barlibrary.ImmersionBar
import com.google.gson.Gson
import com.evnezo.hookup.bdsm.MyApplication
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.base.SimpleTextWatcher
import com.evnezo.hookup.bdsm.bean.login.location.Zipcode1
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1
import com.evnezo.hookup.bdsm.utils.LiveDataBus
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil
import com.evnezo.hookup.bdsm.utils.UiUtils

import java.io.IOException
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_location_pos.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LocationPosActivity : NewBaseActivity(), View.OnClickListener {
    private var isSign = false  //是否是注册页面进来的，而不是修改地址
    /**
     * Set only by setCountry, true for Countryid "0" or "31"; onClick uses it to send continue to
     * the zip lookup instead of posting the picked values.
     */
    private var ishot = false
    /**
     * Every place that changes this flag also swaps the btn_continue background, so the button's
     * look always matches whether it acts.
     */
    private var isnext = false //是否可点
    private val pop: PopupWindow? = null
    /**
     * Current selection; ids are kept as strings, and "" means that level is not chosen yet.
     */
    private var Country = ""
    private var Countryid = ""
    private var State = ""
    private var Stateid = ""
    private var City = ""
    private var Cityid = ""
    /**
     * Filled only from the zip reply (state and country abbreviation) or from the "city" Intent,
     * and posted only by the zip path.
     */
    private var tempStr5th = ""
    private var tempStr6th = ""
    /**
     * Latest text of et_zip_code, which is what continue sends to the lookup.
     */
    private var zipcode = ""
    private val handler = Handler()

    /**
     * isSign only changes the button label. Both bus observers are bound to this activity's
     * lifecycle, so they stop when it is destroyed.
     */
    override fun initView() {
        tv_title.text = "Location"
        tv_right.visibility = View.INVISIBLE
        isSign = intent.getBooleanExtra("isSign", false)
        if (isSign) {
            btn_continue.text = "Continue"
        }

        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).statusBarDarkFont(true).init()

        // A null value means setZipCode got a non-2xx status. Code 0 with data fills the selection
        // and posts it; code 0 without data means the area is refused; any other code shows the
        // server's msg.
        LiveDataBus.get().with("zip", Zipcode1::class.java).observe(this, Observer {
            if (it == null) {
                UiUtils.PopWindowsPop(this, tv_title, "Net error")
                isnext=false
                btn_continue.setBackgroundResource(R.drawable.upload_back_nor)
            } else {
                when (it.code) {
                    0 -> {
                        if (it.data != null) {
                            tv_country.text = it.data.country
                            Country = it.data.country
                            // Numeric codes become strings, e.g. a stateCode of 12 becomes "12",
                            // matching the string ids the pickers use.
                            Countryid = it.data.countryCode.toString() + ""
                            State = it.data.state
                            Stateid = it.data.stateCode.toString() + ""
                            City = it.data.city
                            Cityid = it.data.cityCode.toString() + ""
                            tempStr5th = it.data.stateAbbreviation
                            tempStr6th = it.data.countryAbbreviation
                            val map = HashMap<String, String>()
                            map["Country"] = Country
                            map["Countryid"] = Countryid
                            map["State"] = State
                            map["Stateid"] = Stateid
                            map["City"] = City
                            map["Cityid"] = Cityid
                            map["tempStr5th"] = tempStr5th
                            map["tempStr6th"] = tempStr6th
                            // This map has the same keys as the picker path in onClick, plus
                            // tempStr5th and tempStr6th.
                            LiveDataBus.get().with("location").postValue(map)
                            finish()
                        } else {
                            UiUtils.PopWindowsPop(this, iv_back, "The area is not open")
                        }
                    }
                    else -> UiUtils.PopWindowsPop(this, iv_back, it.msg)
                }
            }
        })
        // A full selection arrives as an Intent. It switches back to the picker rows and enables
        // continue. The city row is hidden when City is empty.
        LiveDataBus.get().with("city", Intent::class.java).observe(this, Observer {
            if (it != null) {
                Country = it.getStringExtra("Country")
                Countryid = it.getStringExtra("Countryid")
                State = it.getStringExtra("State")
                Stateid = it.getStringExtra("Stateid")
                City = it.getStringExtra("City")
                Cityid = it.getStringExtra("Cityid")
                // Only these two extras fall back to "" when missing.
                tempStr5th = it.getStringExtra("tempStr5th") ?: ""
                tempStr6th = it.getStringExtra("tempStr6th") ?: ""
                ll_zip.visibility = View.GONE
                ll_one.visibility = View.VISIBLE
                tv_state.text = State
                tv_country.text = Country
                tv_city.text = City
                isnext = true
                btn_continue.setBackgroundResource(R.drawable.btn_sign_back)
                if (City == "") {
                    ll_city.visibility = View.GONE
                } else
                    ll_city.visibility = View.VISIBLE
                // Countries "0" and "31" take a zip code instead of the picked state and city.
                if (Countryid == "0" || Countryid == "31") {
                    // setCountry then clears the State and City just read and recomputes isnext
                    // from MyApplication.statemap.
                    setCountry(Country, Countryid)
                }
            }
        })

        // Any non-empty text enables continue, with no check of length or digits: "1" enables it
        // and "" disables it.
        et_zip_code.addTextChangedListener(object :SimpleTextWatcher(){
            override fun afterTextChanged(s: Editable) {
                // Drops any pending delayRun before zipcode changes, so an earlier lookup with old
                // text cannot fire.
                handler.removeCallbacks(delayRun)
                zipcode=s.toString()
                if(zipcode.length>0){
                    isnext=true
                    btn_continue.setBackgroundResource(R.drawable.btn_sign_back)
                }else{
                    isnext=false
                    btn_continue.setBackgroundResource(R.drawable.upload_back_nor)
                }
            }
        })

        tv_country.setOnClickListener(this)
        tv_state.setOnClickListener(this)
        tv_city.setOnClickListener(this)
        btn_continue.setOnClickListener(this)

    }

    override fun initLayout(): Int {
        return R.layout.activity_location_pos
    }

    /**
     * Sends a GET to BaseUrl + "fate/api/base/zipCode/" + zipcode, with the stored token as a
     * header. enqueue is already asynchronous, so the thread only schedules the call. The
     * callbacks run on an OkHttp worker thread, which is why the popup goes through runOnUiThread
     * and the result goes through postValue.
     */
    private fun setZipCode(zipcode: String) {
        val client = OkHttpClient()
        val request = Request.Builder().url(HttpUtils1.BaseUrl + "fate/api/base/zipCode/" + zipcode)
                .addHeader("Content-Type", " application/json; charset=utf-8")
                .addHeader("token", SharedPreferencesUtil.getData("token", "") as String)
                .get()
                .build()
        object : Thread() {
            override fun run() {
                super.run()
                client.newCall(request).enqueue(object : Callback {
                    // A transport failure shows a popup but posts nothing, so isnext stays as it
                    // was and the user can press continue again.
                    override fun onFailure(call: Call, e: IOException) {
                        runOnUiThread { UiUtils.PopWindowsPop(this@LocationPosActivity, iv_back, "Net error") }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Only statuses 200 to 299 are parsed; any other status posts null, which
                        // the observer shows as "Net error".
                        if (200 <= response.code() && 299 >= response.code()) {
                            val zipcode = Gson().fromJson(response.body()!!.string(), Zipcode1::class.java)
                            LiveDataBus.get().with("zip").postValue(zipcode)
                        } else {
                            LiveDataBus.get().with("zip").postValue(null)
                        }
                    }
                })
            }
        }.start()
    }

    /**
     * Only the country picker (request 0) with result code 1000 is handled here; requests 1 and 2
     * are not read in this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1000 && requestCode == 0) {
            // The picker returns the name under "str" and the id under "strid".
            val country = data!!.getStringExtra("str")
            val countryId = data.getStringExtra("strid")
            setCountry(country, countryId)
        }
    }

    /**
     * The state and city are reset because they belong to the old country. When
     * MyApplication.statemap has no states for the id, country alone is enough: both panels hide
     * and continue is enabled. Otherwise continue waits for further input. ishot keeps its value
     * from the step above, e.g. "31" with an empty list stays on the zip path with both panels
     * hidden.
     */
    private fun setCountry(country: String, countryId: String) {
        tv_country.text = country
        tv_state.text = ""
        tv_city.text = ""
        Country = country
        Countryid = countryId
        State = ""
        Stateid = ""
        City = ""
        Cityid = ""
        if (Countryid == "0" || Countryid == "31") {
            ishot = true
            ll_one.visibility = View.GONE
            ll_zip.visibility = View.VISIBLE
        }
        else{
            ishot=false
            ll_one.visibility=View.VISIBLE
            ll_zip.visibility=View.GONE
        }
        val list = MyApplication.statemap[Countryid]
        if (list == null || list.size == 0) {
            ll_one.visibility = View.GONE
            ll_zip.visibility=View.GONE
            isnext=true
            btn_continue.setBackgroundResource(R.drawable.btn_sign_back)
        } else {
            isnext = false
            btn_continue.setBackgroundResource(R.drawable.upload_back_nor)
        }

    }

    /**
     * Slides out to the right, the reverse of the push_left animation used when opening the
     * pickers.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onPause() {
        super.onPause()
        if (pop != null && !isFinishing) {
            pop.dismiss()
        }
    }

    /**
     * Removes delayRun so no lookup starts after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(delayRun)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_continue -> {
                // Presses are ignored until a step has set isnext.
                if(isnext){
                    if(ishot){
                        // Nothing is posted here; the "zip" observer posts and finishes once the
                        // reply arrives.
                        setZipCode(zipcode)
                    }
                    else{
                        // Unlike the zip path, this map carries no tempStr5th or tempStr6th keys.
                        val map = HashMap<String, String>()
                        map["Country"] = Country
                        map["Countryid"] = Countryid
                        map["State"] = State
                        map["Stateid"] = Stateid
                        map["City"] = City
                        map["Cityid"] = Cityid
                        LiveDataBus.get().with("location").postValue(map)
                        finish()
                    }
                }

            }
            // Request code 0 is the one onActivityResult waits for.
            R.id.tv_country -> {
                val countryIntent = Intent(this, CountryActivity::class.java)
                startActivityForResult(countryIntent, 0)
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
            }
            R.id.tv_state -> {
                if (TextUtils.isEmpty(Countryid)) {
                    UiUtils.PopWindowsPop(this, v, "please select Country")
                    return
                }
                // setIntent replaces this activity's own intent, so the next lines, and any later
                // getIntent, refer to the state picker intent.
                setIntent(Intent(this, StateActivity::class.java))
                intent.putExtra("Country", Country)
                intent.putExtra("Countryid", Countryid)
                startActivityForResult(intent, 1)
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
            }
            R.id.tv_city -> {
                // City needs both a country and a state, checked in that order, so a missing
                // country is reported first.
                if (TextUtils.isEmpty(Countryid)) {
                    UiUtils.PopWindowsPop(this, v, "please select Country")
                    return
                } else if (TextUtils.isEmpty(Stateid)) {
                    UiUtils.PopWindowsPop(this, v, "please select State")
                    return
                }
                setIntent(Intent(this, CityActivity::class.java))
                intent.putExtra("Country", Country)
                intent.putExtra("Countryid", Countryid)
                intent.putExtra("State", State)
                intent.putExtra("Stateid", Stateid)
                startActivityForResult(intent, 2)
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
            }
        }
    }
    /**
     * Runs the lookup with whatever zipcode holds when it fires.
     */
    private val delayRun = Runnable {
            setZipCode(zipcode)
    }
}
