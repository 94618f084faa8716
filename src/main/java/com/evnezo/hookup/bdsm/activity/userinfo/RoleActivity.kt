/*
 * Lets the user pick any number of roles from a fixed list and set how many years they have held
 * them, then saves both in one update request. initView reads the current roles and years from the
 * intent. setRole then builds one selectable chip per entry of mRoles in a FlowLayout and records
 * the saved roles in mPickedIndices. Chip taps and the seek bar keep mPickedIndices and years
 * current. Tapping tv_right joins the picks in pick order, posts them with years and finishes
 * after any response.
 */
package com.evnezo.hookup.bdsm.activity.userinfo

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.retrifit.BaseJson
import com.evnezo.hookup.bdsm.retrifit.HttpUtils
import com.evnezo.hookup.bdsm.retrifit.RequestBack
import com.evnezo.hookup.bdsm.view.FlowLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class RoleActivity : NewBaseActivity() {

  /**
   * The year count kept as text: it is parsed with toInt for the plural and the bar position, and
   * sent unchanged in the request.
   */
  var years:String= "0"
    /**
     * Role names from the "my_role" extra, separated by comma and space, parsed only in setRole.
     */
    private var myRole: String? = null

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tv_title).setText("My role")

        myRole = intent.getStringExtra("my_role")
        years = intent.getStringExtra("years")

        // This must run after both extras are read, because it preselects chips from myRole and
        // places the seek bar from years.
        setRole()

        findViewById<TextView>(R.id.tv_right).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val sb = StringBuilder()
                // Joins the picks with ", " in pick order; for example, indices [5, 0] give
                // "Submissive, Dominant", and no picks give an empty string, which is still sent.
                for (i in 0 until mPickedIndices.size) {
                    if (i == 0) {
                        sb.append(mRoles[mPickedIndices[i]])
                    } else {
                        sb.append(", ").append(mRoles[mPickedIndices[i]])
                    }
                }

                val map = HashMap<String, String>()
                map.put("tempStr10th", sb.toString())

                map.put("tempStr12th", years )
                val json = JSONObject(map)
                val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
                HttpUtils.newUpdate(this@RoleActivity, body,object :RequestBack<Any>{

                    override fun success(msg: BaseJson<Any>) {
                        if(msg.code== 0){
                            setResult(Activity.RESULT_OK)
                        }
                        // finish runs for any code and also on error, so the caller sees RESULT_OK
                        // only when the code is 0.
                        finish()
                    }

                    override fun error(errormsg: String) {
                        finish()
                    }
                })
            }
        })
    }
    /**
     * Holds indices into mRoles in the order they were picked, with preselected roles first in
     * mRoles order.
     */
    val mPickedIndices = ArrayList<Int>()

    /**
     * Chips are shown in this order, and mPickedIndices holds positions in this array, while saved
     * data holds the names; a saved name must match an entry here exactly to be preselected.
     */
    var mRoles = arrayOf(
        "Dominant",
        "Domme",
        "Master",
        "Mistress",
        "Switch",
        "Submissive",
        "Slave",
        "Fetishist",
        "Kinkster",
        "Pet",
        "Bottom",
        "Sadist",
        "Masochist",
        "Sadomasochist",
        "age player",
        "Daddy",
        "Mommy",
        "Babygirl",
        "Babyboy",
        "Brat",
        "Primal",
        "Hedonist",
        "Cuckold",
        "Bull",
        "Vanilla" ,

        "Top" ,
        "Little" ,
        "Middle" ,

        "unsure"

    )

    private fun setRole() {
        var savedRoles: List<String>? = null
        // The split needs exactly ", ": "Dominant, Switch" gives two names, but "Dominant,Switch"
        // stays one piece and matches nothing.
        if (!TextUtils.isEmpty(myRole)) {
            // Names not found in mRoles are ignored, and trailing empty pieces are dropped.
            savedRoles = myRole!!.split(", ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().toMutableList()
        }
        // Every chip shares this one LayoutParams object, with margins given in pixels.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(10, 16, 10, 5)
        val roleLayout = findViewById<FlowLayout>(R.id.fl_role)
        // Clearing first keeps the chips from doubling if setRole runs again.
        roleLayout.removeAllViews()
        for (i in mRoles.indices) {
            val textView = TextView(this)
            textView.setPadding(28, 10, 28, 10)
            textView.text = mRoles[i]
            textView.maxEms = 10

            textView.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_role_tv))
            textView.setBackgroundResource(R.drawable.selector_role_bg)
            // The selected state drives both the text color-state list and the background
            // selector, so marking it here shows the chip as picked.
            if (savedRoles != null && savedRoles.contains(mRoles[i])) {
                textView.isSelected = true
                mPickedIndices.add(i)
            }
            textView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    val text = (v as TextView).text.toString()
                    // The label is mapped back through indexOf, so each label resolves to its
                    // first match in mRoles.
                    val index = mRoles.indexOf(text)
                    if (v.isSelected) {
                        v.isSelected = false
                        // On an ArrayList<Int>, Kotlin's remove takes an element, so this drops
                        // the value index rather than the item at that position; for example,
                        // unpicking "Switch" removes 4 wherever it sits in the list.
                        mPickedIndices.remove(index)
                    } else {
                        v.isSelected = true
                        mPickedIndices.add(index)
                    }
                }

            })
            textView.setSingleLine()
            textView.layoutParams = layoutParams
            roleLayout.addView(textView, layoutParams)
        }
        val yearsText = "I have been evnezo for <font color=\"#F98E46\">" + years + "</font> years"
        val yearText = "I have been evnezo for <font color=\"#F98E46\">" + years + "</font> year"
        // An empty years skips the label and the bar; otherwise years must hold digits, since
        // toInt throws on other text.
        if (!TextUtils.isEmpty(years)) {
            // Counts above 1 take the plural: 3 gives "3 years", while 0 and 1 give "year".
            if (years.toInt() > 1) {
                findViewById<TextView>(R.id.tv_year).setText( Html.fromHtml(yearsText))
            } else {
                findViewById<TextView>(R.id.tv_year).setText(Html.fromHtml(yearText))
            }
            // SeekBar clamps the value to its range, so a larger count shows as the maximum, while
            // years keeps the original text until the bar is moved.
            findViewById<SeekBar>(R.id.sb_year).setProgress(years.toInt())
        }
        // 设置progressDrawable
        val rangeSeekBar = findViewById<SeekBar>(R.id.sb_year)
        val progressDrawable = rangeSeekBar!!.progressDrawable
        // The cast and getDrawable(2) need the bar's progress drawable to be a layer list with at
        // least three layers; otherwise this throws.
        val progressLayers = progressDrawable as LayerDrawable
        val progressLayer = progressLayers.getDrawable(2) // layer-list中的顺序下标
        // SRC replaces that layer's pixels with the primary color, while the thumb uses SRC_ATOP,
        // which tints only its opaque shape.
        progressLayer!!.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC)
        val rangeSeekBar1 = findViewById<SeekBar>(R.id.sb_year)
        val thumb = rangeSeekBar1!!.thumb
        thumb!!.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
        findViewById<SeekBar>(R.id.sb_year)!!.invalidate()
        findViewById<SeekBar>(R.id.sb_year)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Moving the bar rewrites years and the label with the same plural rule; the new
                // value is sent only when tv_right is tapped.
                years =progress.toString() + ""
                if (years.toInt() > 1) {
                    findViewById<TextView>(R.id.tv_year).setText( Html.fromHtml("I have been evnezo for <font color=\"#F98E46\">" + years + "</font> years"))
                } else {
                    findViewById<TextView>(R.id.tv_year).setText( Html.fromHtml("I have been evnezo for <font color=\"#F98E46\">" + years + "</font> year"))
                }
            }


            override fun onStopTrackingTouch(seekBar: SeekBar) {


            }
        })
    }

    override fun initLayout(): Int {
        return R.layout.activity_role
    }
}
