/*
 * Shows the variant entry screen full-screen and routes its two text buttons to the variant login
 * and sign-up flows. BaseActivity supplies the layout through intiLayout and then calls initView,
 * where all the setup happens; initData does nothing.
 */
package com.evnezo.hookup.bdsm.activity.start

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.activity.login.LoginPosActivity
import com.evnezo.hookup.bdsm.activity.login.SignUp1PosActivity
import com.evnezo.hookup.bdsm.base.BaseActivity
import com.evnezo.hookup.bdsm.utils.AndroidWorkaround

class SplashPosActivity : BaseActivity() {
    override fun intiLayout(): Int {
        return R.layout.activity_splash_pos
    }

    override fun initView() {

        ImmersionBar.with(this)
            .fullScreen(true)
            .init()

        // Only devices that report a navigation bar get the root content view passed to
        // AndroidWorkaround.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content))
        }

        findViewById<TextView>(R.id.tv_sign_in).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The sign-in text opens login, and the sign-up text below opens the first sign-up
                // step; this screen stays on the back stack under both.
                startActivity(Intent(this@SplashPosActivity,
                    LoginPosActivity::class.java))
            }

        })

        findViewById<TextView>(R.id.tv_sign_up).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@SplashPosActivity,
                    SignUp1PosActivity::class.java))
            }

        })
    }

    override fun initData() {
    }
}
