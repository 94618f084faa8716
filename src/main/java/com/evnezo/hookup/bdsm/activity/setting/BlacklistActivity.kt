/*
 * Lists the user's blocked IM contacts in a swipeable list and lets each row be unblocked.
 * initView loads the list through IMHelper.getBlacklist into imList, which the adapter holds, and
 * then posts to the "nolayou1" LiveDataBus channel. That channel's observer shows or hides the
 * empty-state view from imList's size. Deleting a row closes the slide menu and asks the server to
 * unblock that user; on success the row is removed locally and the same channel is posted again,
 * so the empty view keeps matching the list.
 */
package com.evnezo.hookup.bdsm.activity.setting

import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.adapter.setting.BlackListAdapter
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.utils.LiveDataBus
import com.evnezo.hookup.bdsm.view.SlideRecyclerView
import com.lorlalia.jiguang.IMHelper
import com.lorlalia.jiguang.info.IMUserInfo

import kotlinx.android.synthetic.main.activity_blacklist.*

class BlacklistActivity: NewBaseActivity() {
    // This is the same list object passed to the adapter, so changing it and then calling
    // notifyDataSetChanged is how the rows update.
    private lateinit var imList: MutableList<IMUserInfo>
    private lateinit var blackListAdapter: BlackListAdapter




    override fun initView() {
        super.initView()
        (findViewById<TextView>(R.id.tv_title)).text = "Blacklist"
        (findViewById<TextView>(R.id.tv_right)).visibility = View.GONE
        // The list must exist before the adapter at the constructor call below receives it.
        imList = mutableListOf()
        LiveDataBus.get().with("", List::class.java).observe(this, Observer {
            blackListAdapter.notifyDataSetChanged()
        })


        recyclerview_black.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        blackListAdapter = BlackListAdapter(this, imList)
        recyclerview_black.adapter = blackListAdapter
        blackListAdapter.setOnDeleteClickListener(
                object : BlackListAdapter.OnDeleteClickLister {
                    // position is the row index in imList.
                    override fun onDeleteClick(view: View, position: Int) {
                        (findViewById<SlideRecyclerView>(R.id.recyclerview_black)).closeMenu()
                        delete(position)
                    }
                }
        )
        // The posted string is ignored, and any post just re-checks imList; for example, an empty
        // fetch leaves size 0, so nolayout becomes visible.
        LiveDataBus.get().with("nolayou1", String::class.java).observe(this, Observer {
            if (imList.size == 0) {
                nolayout.visibility = View.VISIBLE
            } else {
                nolayout.visibility = View.GONE
            }
        })


        IMHelper.getBlacklist(object : IMHelper.BlackListListener {
            override fun result(success: Boolean, msg: String?, blacklist: MutableList<IMUserInfo>?) {
                (findViewById<SlideRecyclerView>(R.id.recyclerview_black)).closeMenu()
                imList.addAll(blacklist!!)
                blackListAdapter.notifyDataSetChanged()
                // Posting after addAll makes the observer above see the freshly filled list.
                LiveDataBus.get().with("nolayou1").postValue("0")


            }
        })

    }

    // The server call happens first; the row is removed locally only on success, and position must
    // still point at the same user when the callback runs.
    private fun delete(position: Int) {
        val userNames = mutableListOf<String>()
        // The API takes a list of user names, so the single name for this row is wrapped in one.
        userNames.add(imList[position].userName)
        IMHelper.delUsersFromBlacklist(userNames, object : IMHelper.IMlistListener {
            override fun result(success: Boolean, msg: String?) {
                if (success) {
                    imList.removeAt(position)
                    blackListAdapter.notifyDataSetChanged()
                    LiveDataBus.get().with("nolayou1").postValue("0")

                } else {
                    showToast("error " + msg)
                }
            }
        })


    }


    override fun initLayout(): Int {
        return R.layout.activity_blacklist
    }

}
