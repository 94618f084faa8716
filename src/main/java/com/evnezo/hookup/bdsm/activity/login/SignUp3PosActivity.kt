/*
 * Lets a user pick one photo, upload it, save its URL to their profile, and then log in again and
 * open the main tab screen. Tapping the image checks camera and storage permissions and then opens
 * the picker. The picker's result is stored in compressPath and shown as a preview. Tapping the
 * button starts a fixed chain: getToken fetches an upload token, update uploads the file, postInfo
 * saves the returned URL, and login signs in with saved credentials. The spinner shown at the
 * start stays visible until a failure hides it or the activity is replaced.
 */
package com.evnezo.hookup.bdsm.activity.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.evnezo.hookup.bdsm.R
import com.evnezo.hookup.bdsm.base.CommonAction
import com.evnezo.hookup.bdsm.base.NewBaseActivity
import com.evnezo.hookup.bdsm.bottomstyle.MainTabPosActivity
import com.evnezo.hookup.bdsm.retrifit.BaseJson
import com.evnezo.hookup.bdsm.retrifit.HttpUtils
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1
import com.evnezo.hookup.bdsm.retrifit.RequestBack
import com.evnezo.hookup.bdsm.utils.LoginUtils
import com.evnezo.hookup.bdsm.utils.PictureSelectorConfig
import com.evnezo.hookup.bdsm.utils.QnUploadHelper
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil
import com.evnezo.hookup.bdsm.utils.UiUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.http.ResponseInfo
import kotlinx.android.synthetic.main.activity_signup3_pos.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

class SignUp3PosActivity : NewBaseActivity(), View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.userimg -> {
                checkPic()
            }
            R.id.loginBtn -> {
                // compressPath stays empty until refreshAdapter stores a picked photo, so the
                // button does nothing before a photo is chosen.
                if (TextUtils.isEmpty(compressPath)) {
                    return
                }
                v.isFocusable = true
                v.requestFocusFromTouch()
                getToken()
            }
        }
    }

    override fun initView() {
        super.initView()
        tv_title.text = "Upload photo"
        tv_right.visibility = View.INVISIBLE
        loginBtn.setOnClickListener(this@SignUp3PosActivity)
        userimg.setOnClickListener(this@SignUp3PosActivity)
    }

    private fun getToken() {
        // Every failure branch in the chain hides this spinner again. On success it stays visible
        // until login ends and this screen closes.
        spin_kit.visibility = View.VISIBLE
        HttpUtils.getupTokenData(object : RequestBack<Any> {
            override fun success(msg: BaseJson<*>) {
                if (msg.code == 0) {
                    // A code of 0 is taken to mean that data holds the upload token as a String,
                    // which is passed straight to the upload step.
                    val token = msg.data as String
                    update(token)
                } else {
                    spin_kit.visibility = View.INVISIBLE
                    UiUtils.PopWindowsPop(this@SignUp3PosActivity, loginBtn, msg.msg)
                }
            }

            override fun error(errormsg: String) {
                spin_kit.visibility = View.INVISIBLE
                UiUtils.PopWindowsPop(this@SignUp3PosActivity, loginBtn, "请求失败，请重试")
            }
        })
    }

    private fun update(token: String) {
        // The remote file name is the current epoch time in milliseconds plus ".png". For example,
        // a time of 1234567890123 gives "1234567890123.png".
        val imgNameTime = Date().time.toString() + ".png"
        QnUploadHelper.uploadPic(compressPath, imgNameTime, token, object : QnUploadHelper.UploadCallBack {
            override fun success(url: String) {
                postInfo(url)
            }

            override fun fail(key: String, info: ResponseInfo) {
                // The view change is posted with runOnUiThread so it runs on the main thread,
                // whatever thread delivers this callback. No message is shown here; the spinner is
                // only hidden.
                runOnUiThread {
                    spin_kit.visibility = View.INVISIBLE
                }
            }
        })
    }

    internal fun postInfo(imgUrl: String) {
        // The same uploaded URL is sent under two keys, alongside a fixed imgStatus of "2" and the
        // app identifiers from HttpUtils1.
        val map = HashMap<String, String>(4)
        map["appType"] = HttpUtils1.appNewType
        map["clientNum"] = HttpUtils1.clientNum
        map["tempStr7th"] = imgUrl
        map["imgUrl"] = imgUrl
        map["imgStatus"] = "2"
        val jsonObject = JSONObject(map)
        // The map is turned into a JSON object and sent as a UTF-8 JSON request body.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        HttpUtils.getupdateinfoData(body, object : RequestBack<Any> {
            override fun success(msg: BaseJson<*>) {
                if (msg.code == 0) {
                    UiUtils.PopWindowsPop(this@SignUp3PosActivity, userimg, "successful")
                    login()
                } else {
                    spin_kit.visibility = View.INVISIBLE
                    UiUtils.PopWindowsPop(this@SignUp3PosActivity, userimg, msg.msg)
                }
            }

            override fun error(errormsg: String) {
                spin_kit.visibility = View.INVISIBLE
                UiUtils.PopWindowsPop(this@SignUp3PosActivity, userimg, "网络错误")
            }
        })
    }

    private fun login() {
        // The email and password must be read before exitAllClear runs. If the order were
        // reversed, both reads would return the "" defaults.
        val email = SharedPreferencesUtil.getData("email", "") as String
        val pass = SharedPreferencesUtil.getData("pass", "") as String
        SharedPreferencesUtil.exitAllClear()
        val loginUtils = LoginUtils()
        loginUtils.setLoginShowInter(object : LoginUtils.LoginShowInter {
            override fun showtv(msg: String) {
                spin_kit.visibility = View.INVISIBLE
                UiUtils.PopWindowsPop(this@SignUp3PosActivity, userimg, msg)
            }

            override fun end(nickName: String, imgpath: String?) {
                // CommonAction is asked to finish every activity except this one. This screen then
                // finishes after starting the next one, so the new screen is left alone.
                CommonAction.getInstance().finishAllExcept(this@SignUp3PosActivity)
                val intent = Intent(this@SignUp3PosActivity, MainTabPosActivity::class.java)
                intent.putExtra("nickName", nickName)
                intent.putExtra("imgpath", imgpath)
                startActivity(intent)
                finish()
            }

            // When login fails, the user is sent to the login screen instead of the main tabs.
            override fun faild() {
                CommonAction.getInstance().finishAllExcept(this@SignUp3PosActivity)
                val intent = Intent(this@SignUp3PosActivity, LoginPosActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
        loginUtils.login(this, email, pass)
    }

    /**
     * This holds the state shared between the picker result and the upload step. It is empty until
     * a photo is picked and is overwritten by each later pick.
     */
    private var compressPath: String = ""

    private fun checkPic() {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val title = "相机权限不可用"
        val content = "由于上传照片需要获取相机相关权限，获取相册功能；\n否则，您将无法正常使用相机功能"
        initPermission(permissions, title, content)   //检查权限
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result with request code 188 is treated as a picker result; every
        // result is still passed to super.
        if (resultCode == RESULT_OK && requestCode == 188) {
            val picList = PictureSelector.obtainMultipleResult(data)

            refreshAdapter(picList)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 记录选中图片的路径并显示
     *
     * @param picList 选中操作的数据
     */
    private fun refreshAdapter(picList: List<LocalMedia>) {
        // If several items come back, the last one decides compressPath. Each item prefers its
        // compressed path, then its cropped path, then the original path.
        for (localMedia in picList) {
            if (localMedia.isCompressed) {
                compressPath = localMedia.compressPath
            } else if (localMedia.isCut) {
                compressPath = localMedia.cutPath
            } else {
                compressPath = localMedia.path
            }
            // Only the button background is switched on the main thread; the Glide load below runs
            // on the calling thread.
            runOnUiThread {
                loginBtn.setBackgroundResource(R.drawable.btn_sign_back)
            }
            Glide.with(applicationContext).load(compressPath).into(userimg!!)

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches the code that startRequestPermission uses.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.isNotEmpty()) {
                    // The picker opens only when the last result is granted; earlier entries are
                    // not checked. For example, [DENIED, GRANTED] opens it, while [GRANTED,
                    // DENIED] does not.
                    for ((i, grantResult) in grantResults.withIndex()) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            if (i == grantResults.size - 1) {
                                PictureSelectorConfig.initSingleConfig(this, false)
                            }
                        }
                    }
                }
            }
        }
    }


    fun initPermission(permissions: Array<String>, title: String, content: String) {
        // Below API 23 the permission checks are skipped and the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val mPermissionList = ArrayList<String>()//添加未授权的权限

            // Only permissions not yet granted are collected. If all are already granted, the
            // picker opens without a request.
            for (element in permissions) {
                if (ContextCompat.checkSelfPermission(this, element) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(element)

                }
            }

            if (mPermissionList.isNotEmpty()) {
                startRequestPermission(mPermissionList)        //请求权限方法
            } else {
                PictureSelectorConfig.initSingleConfig(this, false)
            }
        } else {
            PictureSelectorConfig.initSingleConfig(this, false)
        }
    }

    private fun startRequestPermission(permissionList: List<String>) {
        // An empty list sends no request, so onRequestPermissionsResult is not reached from here.
        if (permissionList.isNotEmpty()) {
            val permissions = permissionList.toTypedArray()                 //将List转为数组
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
    }

    /**
     * This layout supplies the synthetic views used throughout the class, such as loginBtn,
     * userimg and spin_kit.
     */
    override fun initLayout(): Int {
        return R.layout.activity_signup3_pos

    }
}
