package com.evnezo.hookup.bdsm.activity.userinfo

import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.fillinfo.ScoreUtil

/**
 * Opens the fill-in wizard at the first missing field and closes.
 */
class FillInfoActivity : NewBaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_fill_info
    }

    override fun initView() {
        super.initView()
        ScoreUtil.goFillInfo(this)
        finish()
    }
}
