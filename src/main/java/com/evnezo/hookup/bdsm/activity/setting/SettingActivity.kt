/*
 * Settings screen that sets the shared title bar, sends every row's click through one onClick, and
 * shows the current cache size. The two switch rows only flip an in-memory flag and swap their
 * icon. Most other rows start another activity. Clearing the cache goes through a confirmation
 * dialog that refreshes the size label afterwards. Signing out passes this activity to
 * CommonAction.finishAllExcept, opens the splash screen and then finishes itself.
 */
package com.evnezo.hookup.bdsm.activity.setting

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.activity.Disable.AboutUsActivity
import com.evnezo.hookup.bdsm.activity.Disable.ChangeAbleActivity
import com.evnezo.hookup.bdsm.activity.Disable.DisableActivity
import com.evnezo.hookup.bdsm.activity.password.ChangePasswordActivity
import com.evnezo.hookup.bdsm.activity.start.SplashActivity
import com.evnezo.hookup.bdsm.base.CommonAction
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.utils.DataCleanManager

import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : NewBaseActivity(), View.OnClickListener {

    override fun initView() {
        super.initView()
        (findViewById<TextView>(R.id.tv_title)).text = "Settings"
        (findViewById<TextView>(R.id.tv_right)).visibility = View.GONE

        layoutimg1.setOnClickListener(this)
        layoutimg2.setOnClickListener(this)
        setting_change.setOnClickListener(this)
        change_email.setOnClickListener(this)
        blacklistBtn.setOnClickListener(this)
        feedbackBtn.setOnClickListener(this)
        setting_about.setOnClickListener(this)
        setting_disable.setOnClickListener(this)
        stting_clearcache.setOnClickListener(this)
        signoutBtn.setOnClickListener(this)
        // If reading the cache size throws, the error is only printed and the label keeps its
        // layout text.
        try {
            val cache = DataCleanManager.getTotalCacheSize(baseContext)
            seting_cache_tv.text = cache

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    // These flags live only in this instance, so each new SettingActivity starts with both at true
    // whatever the user chose before.
    private var isNotificationsOn = true
    private var isSoundOn = true

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layoutimg1 -> {
                // For example, the first tap turns true into false and shows btn_close, and a
                // second tap restores btn_open.
                isNotificationsOn = !isNotificationsOn
                if (isNotificationsOn) {
                    layoutimg1.setImageResource(R.mipmap.btn_open)
                } else {
                    layoutimg1.setImageResource(R.mipmap.btn_close)
                }
            }
            R.id.layoutimg2 -> {
                isSoundOn = !isSoundOn
                if (isSoundOn) {
                    layoutimg2.setImageResource(R.mipmap.btn_open)
                } else {
                    layoutimg2.setImageResource(R.mipmap.btn_close)
                }
            }
            R.id.setting_change -> {
                startActivity(Intent(baseContext, ChangePasswordActivity::class.java))
            }
            R.id.change_email -> {
                startActivity(Intent(baseContext, ChangeAbleActivity::class.java))
            }
            R.id.blacklistBtn -> {
                startActivity(Intent(this, BlacklistActivity::class.java))

            }
            R.id.feedbackBtn -> {
                var intent = Intent(this, FeedBackActivity::class.java)
                // The extra is the string "2", not an Int, so the receiver must read it as a
                // string extra.
                intent.putExtra("type", "2")
                startActivity(intent)

            }
            R.id.setting_about -> {
                startActivity(Intent(baseContext, AboutUsActivity::class.java))
            }
            R.id.setting_disable -> {
                startActivity(Intent(baseContext, DisableActivity::class.java))
            }
            R.id.stting_clearcache -> {
                clear()
            }
            R.id.signoutBtn -> {
                // Other activities are finished first, then the splash screen is started and this
                // one finishes, which leaves the splash screen as the visible start point.
                CommonAction.getInstance().finishAllExcept(this)
                startActivity(Intent(this, SplashActivity::class.java))
                this.finish()
            }
        }
    }

    private fun clear() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.wind_cache, null))
        // The dialog's views are looked up only after show(), because an AlertDialog built with
        // create() installs its content when it is shown, and earlier lookups would return null.
        dialog.show()
        // Back presses and outside taps do not dismiss the dialog, so only the two buttons close
        // it.
        dialog.setCancelable(false)
        val clearYes = dialog.findViewById<TextView>(R.id.clear_yes)
        val clearNo = dialog.findViewById<TextView>(R.id.clear_no)
        val dialogWindow = dialog.window
        // The empty drawable replaces the dialog window's default background, so only the inflated
        // layout's own background shows.
        dialogWindow?.setBackgroundDrawable(BitmapDrawable())  //背景布局
        clearYes!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DataCleanManager.clearAllCache(baseContext)
                try {
                    // The size is read again after clearing, so the label shows what remains
                    // instead of the old total.
                    val cache = DataCleanManager.getTotalCacheSize(baseContext)
                    seting_cache_tv.text = cache
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }
        })
        clearNo!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })

    }


    override fun initLayout(): Int {
        return R.layout.activity_setting
    }


}
