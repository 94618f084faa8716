/*
 * Shows a static about screen: the header title is fixed and its right-hand view hidden, the app
 * name, icon and version are filled in, and two rows each open WebActivity with a URL constant and
 * a display name as extras.
 */
package com.evnezo.hookup.bdsm.activity.Disable

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.base.Constant
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.utils.CommonUtil
import kotlinx.android.synthetic.main.activity_about.*

class AboutUsActivity : NewBaseActivity() {
    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        tv_title.text = "About us"
        tv_right.visibility = View.GONE
        about_title.setText(R.string.app_name)
        about_icon.setImageResource(R.mipmap.icon)
        // The text is "Version " plus the value from CommonUtil.getVersionName, so a version name
        // of 1.2 displays as "Version 1.2".
        about_version.text = "Version " + CommonUtil.getVersionName(this)
        about_Agreement.setOnClickListener {
            val intent = Intent(baseContext, WebActivity::class.java)
            intent.putExtra("url", Constant.APPCLIENT_SPARE11TH)
            intent.putExtra("name", "Privacy Policy")
            startActivity(intent)
        }
        about_Policy.setOnClickListener {
            val intent = Intent(baseContext, WebActivity::class.java)
            intent.putExtra("url", Constant.APPCLIENT_SPARE10TH)
            intent.putExtra("name", "Service Agreement")
            startActivity(intent)
        }
    }

    // Supplies the layout whose synthetic views initView reads.
    override fun initLayout():Int {
        return R.layout.activity_about
    }
}
