/*
 * Shows the entry screen full-screen and sends the user on to sign-up or login. BaseActivity takes
 * the layout from intiLayout and then calls initView, which sets up the bars, adjusts for a
 * navigation bar and wires the two buttons; initData is empty.
 */
package com.evnezo.hookup.bdsm.activity.start

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.gyf.barlibrary.ImmersionBar
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.activity.login.LoginActivity
import com.evnezo.hookup.bdsm.activity.login.SignUp1Activity
import com.evnezo.hookup.bdsm.base.BaseActivity
import com.evnezo.hookup.bdsm.utils.AndroidWorkaround

class SplashActivity : BaseActivity() {
    override fun intiLayout(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {

        ImmersionBar.with(this)
            .fullScreen(true)
            .init()

        // The content-view adjustment runs only when AndroidWorkaround reports a navigation bar;
        // other devices keep the plain full-screen layout.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content))
        }

        findViewById<LinearLayout>(R.id.ll_sign).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Neither handler finishes this screen, so Back from sign-up or login returns
                // here.
                startActivity(Intent(this@SplashActivity,
                    SignUp1Activity::class.java))
            }

        })

        findViewById<LinearLayout>(R.id.ll_login).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@SplashActivity,
                    LoginActivity::class.java))
            }

        })

    }

    override fun initData() {

    }

}
