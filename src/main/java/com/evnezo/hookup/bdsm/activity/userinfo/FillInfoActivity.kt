package com.evnezo.hookup.bdsm.activity.userinfo

import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.base.NewBaseActivity

/**
 * This activity only supplies its layout; all behavior comes from NewBaseActivity.
 */
class FillInfoActivity : NewBaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_fill_info
    }
}
