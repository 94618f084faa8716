/*
 * Builds the profile tab, filling it from the static fields in Constant and sending taps to other
 * screens. onViewCreated sets one click handler on nine views, shows the name, avatar and
 * age/location, then calls setLeftData for the crown and the visitor and like badges. The editor
 * opens with request code 17. When it returns, onActivityResult reloads the avatar and
 * age/location from Constant.
 */
package com.evnezo.hookup.bdsm.bottomstyle

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.activity.AnswerAskActivity
import com.evnezo.hookup.bdsm.activity.LikeMeActivity
import com.evnezo.hookup.bdsm.activity.PaymentActivity
import com.evnezo.hookup.bdsm.activity.VisitorListActivity
import com.evnezo.hookup.bdsm.activity.setting.FeedBackActivity
import com.evnezo.hookup.bdsm.activity.setting.SettingActivity
import com.evnezo.hookup.bdsm.activity.start.MainActivity
import com.evnezo.hookup.bdsm.activity.userinfo.EditProfileActivity
import com.evnezo.hookup.bdsm.base.BaseFragment
import com.evnezo.hookup.bdsm.base.Constant
import com.evnezo.hookup.bdsm.base.GlideUtils
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1

import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment(),View.OnClickListener {
    override fun initView(): View {
        return inflater.inflate(R.layout.fragment_mine, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is the single listener for all nine views, and onClick tells them apart by
        // view id.
        iv_upgrade.setOnClickListener(this)
        iv_setting.setOnClickListener(this)
        cir_iv.setOnClickListener(this)
        iv_edit_profile.setOnClickListener(this)
        ll_visitor.setOnClickListener(this)
        ll_like.setOnClickListener(this)
        ll_contact.setOnClickListener(this)
        ll_question.setOnClickListener(this)
        ll_discover.setOnClickListener(this)
        tv_user_name.text = Constant.nickName
        // The avatar URL is the base URL with the stored path appended.
        Glide.with(this).load(HttpUtils1.imgbaseurl + Constant.imgpath)
            .apply(GlideUtils.options()).into(cir_iv)
        // Plain string concatenation: an age of "25" and a location of "Paris" show as "25,
        // Paris".
        tv_user_info.text = Constant.userAge+", "+Constant.userLocation
        setLeftData()
    }


    /**
     * 设置left 字段
     */
    fun setLeftData(){
        // Synthetic view lookups return null when the fragment has no view, so this return makes
        // the public method safe to call at any time.
        if (gold_img==null){
            return
        }
        // Only level 0 hides the crown. Any other value, even a negative one, shows it.
        gold_img.visibility = if (Constant.memberLevel==0) View.GONE else View.VISIBLE
        // A count of 0 hides the badge, and 3 shows "3". The like badge below follows the same
        // rule.
        if (Constant.visitorSize==0){
            tv_visitor_num.visibility=View.GONE
        }else{
            tv_visitor_num.visibility=View.VISIBLE
            tv_visitor_num.text = Constant.visitorSize.toString()
        }

        if (Constant.upvoteSize==0){
            tv_like_num.visibility=View.GONE
        }else{
            tv_like_num.visibility=View.VISIBLE
            tv_like_num.text = Constant.upvoteSize.toString()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_upgrade -> {
                startActivity(Intent(context, PaymentActivity::class.java))
            }
            R.id.iv_setting -> {
                startActivity(Intent(context, SettingActivity::class.java))
                // The !! throws if the fragment is detached. The slide-left transition applies to
                // the activity just started.
                activity!!.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out)
            }
            R.id.cir_iv, R.id.iv_edit_profile -> {
                // Both the avatar and the edit icon open the editor. The code 17 must match the
                // branch in onActivityResult.
                startActivityForResult(Intent(context, EditProfileActivity::class.java),17)
            }
            R.id.ll_visitor -> {
                startActivity(Intent(context, VisitorListActivity::class.java))
            }
            R.id.ll_like -> {
                startActivity(Intent(context, LikeMeActivity::class.java))
            }
            R.id.ll_contact -> {
                startActivity(Intent(context, FeedBackActivity::class.java).putExtra("type","2"))
            }
            R.id.ll_question -> startActivity(Intent(context, AnswerAskActivity::class.java))
            R.id.ll_discover -> startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so the refresh also runs after a cancel. It shows whatever
        // Constant holds then.
        when (requestCode){
            17 ->{
                Glide.with(this).load(HttpUtils1.imgbaseurl + Constant.imgpath)
                    .apply(GlideUtils.options()).into(cir_iv)
                tv_user_info.text = Constant.userAge+", "+Constant.userLocation
            }
        }
    }
}
