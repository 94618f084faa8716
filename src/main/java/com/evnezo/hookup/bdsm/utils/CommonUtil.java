/*
 * Provides static helpers for email validation, for reading the app's version, and for blocking
 * profile viewing until the current user's profile, held in SearchFragment.mUserDataBean, is
 * complete. isOkPersonInfo first refreshes the two static completeness flags, then decides whether
 * to show a "complete your profile" dialog. That dialog's main button reads the flags again and
 * opens the editor for the first incomplete section, using request code 17. goEditDetail and
 * goLookingFor copy the user's current values into intent extras so the editors open pre-filled.
 * The static flags are the state shared between the checks and the dialog's click handlers.
 */
package com.evnezo.hookup.bdsm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.activity.userinfo.AboutMeActivity;
import com.evnezo.hookup.bdsm.activity.userinfo.EditDetailActivity;
import com.evnezo.hookup.bdsm.activity.userinfo.EditProfileActivity;
import com.evnezo.hookup.bdsm.activity.userinfo.LookingForActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.base.GlideUtils;
import com.evnezo.hookup.bdsm.bottomstyle.SearchFragment;
import com.evnezo.hookup.bdsm.dialog.CustomDialog;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    // 用户标签是否填写完整
    public static boolean sIsOkDetailInfo = true;
    /**
     * Both flags start as true and are overwritten by isOkDetailInfo and isOkLookingFor on every
     * isOkPersonInfo call; the dialog's click handler reads whatever values they hold when it is
     * tapped.
     */
    public static boolean sIsOkLookingFor = true;

    /**
     * 判断字符串是否是邮箱
     *
     * @param email 输入的字符串
     * @return 是/否
     */
    public static boolean isEmail(String email) {
        // Null and "" are rejected before compiling the pattern.
        if (null == email || "".equals(email)) return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(email);
        return m.matches();
    }


    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        // Reads the versionName of this app's own package.
        return getPackageInfo(context).versionName;
    }


    /**
     * 获取版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        // Reads the integer versionCode of the same PackageInfo.
        return getPackageInfo(context).versionCode;
    }

    /**
     * Looks up this app's own package through the PackageManager; on any exception it prints the
     * stack trace and returns null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true when the caller may go on. It returns false after showing the dialog, since the
     * user must first finish the profile or tap the other button. If mUserDataBean is null, no
     * dialog is shown and the result is true.
     */
    public static boolean isOkPersonInfo(final Activity activity, final Callback callback) {
        // The flags must be recomputed before the condition below reads them; otherwise the values
        // from an earlier call, or the initial true values, would be used.
        isOkDetailInfo();
        isOkLookingFor();
        // The dialog is shown when TempStr2nd is empty or either flag is false. For example, if
        // all detail and looking-for fields are filled but TempStr2nd is "", the dialog still
        // appears.
        if (SearchFragment.mUserDataBean != null
                && (TextUtils.isEmpty(SearchFragment.mUserDataBean.getTempStr2nd()) || !sIsOkDetailInfo || !sIsOkLookingFor)) {
            final CustomDialog customDialog = new CustomDialog(activity, R.layout.dialog_fill_info, R.style.pop_anim_style,
                    Gravity.CENTER, 0);
            TextView tvText = customDialog.findViewById(R.id.tv_text2);
            tvText.setText("please complete your profile first \n to view profile");
            customDialog.findViewById(R.id.tv_btn_go_filters).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    // The routing order is: when both TempStr1st and TempStr2nd are empty, About
                    // Me opens in fill mode; otherwise the first false flag picks the details or
                    // looking-for editor; otherwise the general profile editor opens. Continuing
                    // the example above, a filled TempStr1st leads to EditProfileActivity.
                    if (TextUtils.isEmpty(SearchFragment.mUserDataBean.getTempStr1st()) &&
                            TextUtils.isEmpty(SearchFragment.mUserDataBean.getTempStr2nd())) {
                        Intent intent = new Intent(activity, AboutMeActivity.class);
                        intent.putExtra("is_fill_info", true);
                        activity.startActivityForResult(intent, 17);
                    } else if (!sIsOkDetailInfo) {
                        goEditDetail(activity);
                    } else if (!sIsOkLookingFor) {
                        goLookingFor(activity);
                    } else {
                        Intent intent = new Intent(activity, EditProfileActivity.class);
                        activity.startActivityForResult(intent, 17);
                    }
                }
            });
            // The secondary button runs the optional caller callback before the dialog closes; a
            // null callback just dismisses it.
            customDialog.findViewById(R.id.tv_last).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null)
                        callback.callback();
                    customDialog.dismiss();
                }
            });
            // The avatar URL is the image base URL concatenated with the stored image path.
            Glide.with(activity).load(HttpUtils1.imgbaseurl+ Constant.imgpath).apply(GlideUtils.options()).into((CircleImageView) customDialog.findViewById(R.id.iv_user));
            customDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Requires all 16 detail fields to be non-empty: SpareStr1st to SpareStr12th, TempStr10th in
     * place of a 13th spare field, and SpareStr14th to SpareStr16th. TextUtils.isEmpty treats both
     * null and "" as empty. The result is also stored in sIsOkDetailInfo.
     */
    private static boolean isOkDetailInfo() {
        sIsOkDetailInfo =  SearchFragment.mUserDataBean != null
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr1st())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr2nd())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr3rd())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr4th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr5th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr6th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr7th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr8th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr9th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr10th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr11th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr12th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getTempStr10th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr14th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr15th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr16th());
        return sIsOkDetailInfo;
    }

    /**
     * Requires the four looking-for fields, SpareStr17th to SpareStr20th, to be non-empty, and
     * stores the result in sIsOkLookingFor.
     */
    private static boolean isOkLookingFor() {
        sIsOkLookingFor =  SearchFragment.mUserDataBean != null
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr17th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr18th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr19th())
                && !TextUtils.isEmpty(SearchFragment.mUserDataBean.getSpareStr20th());

        return sIsOkLookingFor;
    }

    /**
     * Expects an Activity or a support Fragment; any other type fails the cast on the next line.
     * SearchFragment.mUserDataBean must be non-null, because every field is read from it.
     */
    public static void goEditDetail(Object context) {
        Intent intent = new Intent(context instanceof Activity ? (Activity) context : ((Fragment) context).getContext(),
                EditDetailActivity.class);
        // These values are passed on as they are, so null fields reach the editor as null extras.
        String height = SearchFragment.mUserDataBean.getSpareStr1st();
        String body_type = SearchFragment.mUserDataBean.getSpareStr2nd();
        String eye = SearchFragment.mUserDataBean.getSpareStr3rd();
        String hair = SearchFragment.mUserDataBean.getSpareStr4th();
        String sign = SearchFragment.mUserDataBean.getSpareStr5th();
        String personality = SearchFragment.mUserDataBean.getSpareStr6th();
        String language = SearchFragment.mUserDataBean.getSpareStr7th();
        String occupation = SearchFragment.mUserDataBean.getSpareStr8th();
        String education = SearchFragment.mUserDataBean.getSpareStr9th();
        String music = SearchFragment.mUserDataBean.getSpareStr10th();
        String income = SearchFragment.mUserDataBean.getSpareStr11th();
        String car = SearchFragment.mUserDataBean.getSpareStr12th();
        // The "house" extra comes from TempStr10th, the same slot that isOkDetailInfo checks.
        String house = SearchFragment.mUserDataBean.getTempStr10th();
        String drinking = SearchFragment.mUserDataBean.getSpareStr14th();
        String smoking = SearchFragment.mUserDataBean.getSpareStr15th();
        String orientation = SearchFragment.mUserDataBean.getSpareStr16th();
        intent.putExtra("height", height);
        intent.putExtra("body_type", body_type);
        intent.putExtra("eye", eye);
        intent.putExtra("hair", hair);
        intent.putExtra("sign", sign);
        intent.putExtra("personality", personality);
        intent.putExtra("language", language);
        intent.putExtra("occupation", occupation);
        intent.putExtra("education", education);
        intent.putExtra("music", music);
        intent.putExtra("income", income);
        intent.putExtra("car", car);
        intent.putExtra("house", house);
        intent.putExtra("drinking", drinking);
        intent.putExtra("smoking", smoking);
        intent.putExtra("orientation", orientation);
        intent.putExtra("is_fill_info", true);
        // Only a Fragment caller gets a result back, with request code 17; an Activity caller
        // launches the editor with startActivity and receives no result.
        if (context instanceof Fragment)
            ((Fragment) context).startActivityForResult(intent, 17);
        else ((Activity) context).startActivity(intent);

    }

    /**
     * Same caller rules as goEditDetail: an Activity or a support Fragment, with non-null user
     * data.
     */
    public static void goLookingFor(Object context) {
        Intent intent = new Intent(context instanceof Activity ? (Activity) context : ((Fragment) context).getContext(),
                LookingForActivity.class);
        // Unlike goEditDetail, null fields are replaced with "", so all four extras are non-null
        // strings.
        String sexualOrientation = SearchFragment.mUserDataBean.getSpareStr17th() == null ?
                "" : SearchFragment.mUserDataBean.getSpareStr17th();
        String ageRange = SearchFragment.mUserDataBean.getSpareStr18th() == null ?
                "" : SearchFragment.mUserDataBean.getSpareStr18th();
        String relationship = SearchFragment.mUserDataBean.getSpareStr19th() == null ?
                "" : SearchFragment.mUserDataBean.getSpareStr19th();
        String distance = SearchFragment.mUserDataBean.getSpareStr20th() == null ?
                "" : SearchFragment.mUserDataBean.getSpareStr20th();
        intent.putExtra("sexualOrientation", sexualOrientation);
        intent.putExtra("ageRange", ageRange);
        intent.putExtra("relationship", relationship);
        intent.putExtra("distance", distance);
        if (context instanceof Fragment)
            ((Fragment) context).startActivityForResult(intent, 17);
        else ((Activity) context).startActivity(intent);
    }

    /**
     * Passed to isOkPersonInfo and invoked only when the dialog's secondary button is tapped.
     */
    public interface Callback {
        void callback();
    }

}
