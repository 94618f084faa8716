/*
 * Lets the user edit sixteen profile details, each shown as one text row, by picking values from a
 * selector dialog, then uploads the non-empty rows. initData fills the rows from Intent extras.
 * Each row tap loads a fixed option list into the shared mBean, points currentText at that row and
 * opens a new DialogSelector, whose callbacks in mSelectorListener write the chosen text back into
 * currentText. On save, the row texts are copied into the static SearchFragment.mUserDataBean and
 * into a JSON body sent with the stored token. The activity finishes whether the upload succeeds
 * or fails.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.DataInfo;
import com.evnezo.hookup.bdsm.bean.user.SelectorDataBean;
import com.evnezo.hookup.bdsm.bottomstyle.SearchFragment;
import com.evnezo.hookup.bdsm.dialog.DialogSelector;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.AndroidWorkaround;
import com.evnezo.hookup.bdsm.utils.CommonUtil;
import com.evnezo.hookup.bdsm.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The click listener for all sixteen rows and for the back and save buttons is this activity
 * itself. The single onClick switch dispatches on the view id.
 */
public class EditDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields get their values from the Intent in initData and are only used to seed the rows
     * there. Save reads the row TextViews instead, so changing these fields later has no effect on
     * what gets uploaded.
     */
    String height = "", bodyType = "", eye = "";
    String hair, sign, personality, language, occupation;
    String education, music, income, car, roles;
    String drinking, smoking, orientation;
    /**
     * One bean is reused by every dialog. Each case sets only the fields it needs: type, title,
     * and either options or info, with toast text in some cases. Anything set by an earlier case,
     * such as toast text, stays on the bean for later opens.
     */
    SelectorDataBean mBean = new SelectorDataBean();
    /**
     * Holds the single-choice options. It is cleared and refilled on every single-choice tap, and
     * the position passed to getSelectorData indexes into mBean's options in this order.
     */
    private List<String> listData = new ArrayList<>();
    private DialogSelector mDialog;
    /**
     * Holds the multi-choice entries, rebuilt by setInfo on every multi-choice tap.
     */
    private List<DataInfo> mDataInfoList = new ArrayList<>();
    /**
     * The row that the dialog callbacks write into. It is reassigned on every row tap and is null
     * until the first tap.
     */
    private TextView currentText;
    /**
     * Only the listeners on these rows are set from this list, so its order does not matter. The
     * ids must still match the cases in onClick, or a tap does nothing.
     */
    @BindViews({R.id.heightLL, R.id.bodyTypeLL, R.id.eyeLL, R.id.hairLL, R.id.signLL, R.id.personalityLL, R.id.languageLL
            , R.id.occupationLL, R.id.educationLL, R.id.musicLL, R.id.incomeLL, R.id.carLL,
            R.id.houseLL, R.id.drinkingLL, R.id.smokingLL, R.id.sexualOrientationLL})
    List<LinearLayout> listLL;
    /**
     * Every other method finds rows by their index in this list, so the id order here is fixed.
     * Index 0 is height and index 15 is orientation. Reordering the ids would make initData, the
     * dialogs and save read and write the wrong rows.
     */
    @BindViews({R.id.heightText, R.id.bodyTypeText, R.id.eyeText, R.id.hairText, R.id.signText, R.id.personalityText, R.id.languageText
            , R.id.occupationText, R.id.educationText, R.id.musicText, R.id.incomeText, R.id.carText,
            R.id.houseText, R.id.drinkingText, R.id.smokingText, R.id.sexualOrientationText})
    List<TextView> mListTV;
    @BindView(R.id.detail_back)
    LinearLayout back;
    @BindView(R.id.detail_save)
    TextView save;
    /**
     * True when the Intent extra "is_fill_info" was set. Only the success path of save reads it,
     * to decide whether to open the looking-for step.
     */
    private boolean mIsFromFill;

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_detail;
    }

    /**
     * Sets up a full-screen status bar using the top_view placeholder. Then it registers the click
     * listener on every row and both buttons.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true).init();
        // The content view is adjusted only on devices that report a navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // One listener serves all sixteen rows; onClick tells them apart by view id.
        for (int i = 0; i < listLL.size(); i++) {
            listLL.get(i).setOnClickListener(this);
        }
        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    /**
     * Seeds each row from a String extra. A missing extra gives null, which a TextView shows as
     * empty text, so save then skips that field.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        mIsFromFill = intent.getBooleanExtra("is_fill_info", false);
        //身高
        height = intent.getStringExtra("height");
        //体型
        bodyType = intent.getStringExtra("body_type");
        //眼睛颜色
        eye = intent.getStringExtra("eye");
        //头发颜色
        hair = intent.getStringExtra("hair");
        //星座
        sign = intent.getStringExtra("sign");
        //性格
        personality = intent.getStringExtra("personality");
        //语言
        language = intent.getStringExtra("language");
        //职业
        occupation = intent.getStringExtra("occupation");
        //学历
        education = intent.getStringExtra("education");
        //音乐
        music = intent.getStringExtra("music");
        //年收入
        income = intent.getStringExtra("income");
        //车载
        car = intent.getStringExtra("car");
        //居住
        roles = intent.getStringExtra("house");
        //喝酒
        drinking = intent.getStringExtra("drinking");
        //吸烟
        smoking = intent.getStringExtra("smoking");
        //性取向
        orientation = intent.getStringExtra("orientation");
        // Each index matches the mListTV id order. Index 12, the house row, is filled from the
        // "house" extra held in roles.
        mListTV.get(0).setText(height);
        mListTV.get(1).setText(bodyType);
        mListTV.get(2).setText(eye);
        mListTV.get(3).setText(hair);
        mListTV.get(4).setText(sign);
        mListTV.get(5).setText(personality);
        mListTV.get(6).setText(language);
        mListTV.get(7).setText(occupation);
        mListTV.get(8).setText(education);
        mListTV.get(9).setText(music);
        mListTV.get(10).setText(income);
        mListTV.get(11).setText(car);
        mListTV.get(12).setText(roles);
        mListTV.get(13).setText(drinking);
        mListTV.get(14).setText(smoking);
        mListTV.get(15).setText(orientation);
    }

    @Override
    public void onClick(View v) {
        // Rows fall into two groups. Type 1 cases fill listData and use getSelectorData, which
        // maps a position to one string. Type 2 cases fill mDataInfoList through setInfo and use
        // getSelectorDatas, which joins a list of names.
        switch (v.getId()) {
            // Every case follows one pattern: fill the options, configure the shared mBean, set
            // currentText to the target row, then open a new dialog. currentText must be set before
            // show(), because the listener writes into whatever row it points at.
            case R.id.heightLL:
                //身高
                listData.clear();
                // There are 31 height entries, from 4' 5" to 6' 11". Picking position 0 writes "4'
                // 5\" (135 cm)" into row 0, and that exact string is what save uploads as
                // spareStr1st.
                listData.add("4' 5\" (135 cm)");
                listData.add("4' 6\" (137 cm)");
                listData.add("4' 7\" (140 cm)");
                listData.add("4' 8\" (142 cm)");
                listData.add("4' 9\" (145 cm)");
                listData.add("4' 10\" (147 cm)");
                listData.add("4' 11\" (150 cm)");
                listData.add("5' 0\" (152 cm)");
                listData.add("5' 1\" (155 cm)");
                listData.add("5' 2\" (157 cm)");
                listData.add("5' 3\" (160 cm)");
                listData.add("5' 4\" (163 cm)");
                listData.add("5' 5\" (165 cm)");
                listData.add("5' 6\" (168 cm)");
                listData.add("5' 7\" (170 cm)");
                listData.add("5' 8\" (173 cm)");
                listData.add("5' 9\" (175 cm)");
                listData.add("5' 10\" (178 cm)");
                listData.add("5' 11\" (180 cm)");
                listData.add("6' 0\" (183 cm)");
                listData.add("6' 1\" (185 cm)");
                listData.add("6' 2\" (188 cm)");
                listData.add("6' 3\" (190 cm)");
                listData.add("6' 4\" (193 cm)");
                listData.add("6' 5\" (196 cm)");
                listData.add("6' 6\" (198 cm)");
                listData.add("6' 7\" (201 cm)");
                listData.add("6' 8\" (203 cm)");
                listData.add("6' 9\" (206 cm)");
                listData.add("6' 10\" (208 cm)");
                listData.add("6' 11\" (211 cm)");
                // The stored text is the whole display string, feet and centimetres together, not
                // a number.
                mBean.setOptions(listData);
                mBean.setTitle("Height");
                mBean.setType(1);
                currentText = mListTV.get(0);
                // A new dialog is built on every tap and replaces mDialog. The listener always
                // dismisses the latest one.
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.bodyTypeLL:
                //体型
                listData.clear();
                // The options are kept in display order, not sorted; the position returned by the
                // dialog depends on this order.
                listData.add("A few extra pounds");
                listData.add("Athletic");
                listData.add("Stocky");
                listData.add("Full-figured");
                listData.add("Average");
                listData.add("Slim");
                listData.add("Petite");
                listData.add("Curvy");
                listData.add("Fit");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Body type");
                currentText = mListTV.get(1);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.eyeLL:
                //眼睛颜色
                listData.clear();
                listData.add("Black");
                listData.add("Blue");
                listData.add("Brown");
                listData.add("Gray");
                listData.add("Green");
                listData.add("Hazel");
                listData.add("Other");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Eye color");
                currentText = mListTV.get(2);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.hairLL:
                //头发颜色
                listData.clear();
                listData.add("Black");
                listData.add("Blonde");
                listData.add("Brown");
                listData.add("Gray");
                listData.add("Red");
                listData.add("White");
                listData.add("Other");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Hair color");
                currentText = mListTV.get(3);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.signLL:
                //星座
                listData.clear();
                // Twelve signs in calendar order. Position 0 is "Aries" and position 11 is
                // "Pisces".
                listData.add("Aries");
                listData.add("Taurus");
                listData.add("Gemini");
                listData.add("Cancer");
                listData.add("Leo");
                listData.add("Virgo");
                listData.add("Libra");
                listData.add("Scorpio");
                listData.add("Sagittarius");
                listData.add("Capricorn");
                listData.add("Aquarius");
                listData.add("Pisces");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Sign");
                currentText = mListTV.get(4);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.personalityLL:
                //性格
                mDataInfoList.clear();
                // Every entry is created unchecked. Values already shown in the row, such as
                // "Artistic, Social", are not pre-checked when the dialog opens again.
                setInfo("Adventurous");
                setInfo("Artistic");
                setInfo("Confident");
                setInfo("Compassionate");
                setInfo("Independent");
                setInfo("Social");
                setInfo("Political");
                setInfo("Romantic");
                setInfo("Old-fashioned");
                setInfo("Trustworthy");
                // Type 2 marks a multi-choice selection. The result comes back through
                // getSelectorDatas as a comma-joined string.
                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("Personality");
                currentText = mListTV.get(5);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.languageLL:
                //语言
                mDataInfoList.clear();
                // Nineteen languages, with "Other" last.
                setInfo("English");
                setInfo("Chinese");
                setInfo("Czech");
                setInfo("Danish");
                setInfo("Dutch");
                setInfo("French");
                setInfo("German");
                setInfo("Greek");
                setInfo("Hebrew");
                setInfo("Italian");
                setInfo("Japanese");
                setInfo("Korean");
                setInfo("Norwegian");
                setInfo("Polish");
                setInfo("Portuguese");
                setInfo("Sign Language");
                setInfo("Spanish");
                setInfo("Swedish");
                setInfo("Other");
                mBean.setType(2);
                mBean.setInfo(mDataInfoList);
                mBean.setToastText("You can select multiple ones");
                mBean.setTitle("Language");
                currentText = mListTV.get(6);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.occupationLL:
                //职业
                listData.clear();
                // The exact strings here, including their spelling and punctuation, are what get
                // stored and uploaded. Editing an entry changes the value saved for users who pick
                // it.
                listData.add("Model / Fashion / Actor");
                listData.add("Entertainment / Media / Dramatic art");
                listData.add("Administrative / Secretarial");
                listData.add("Architecture / Design");
                listData.add("Artistic / Musical / Writer");
                listData.add("Executive / Management");
                listData.add("E-commerce");
                listData.add("inance / Investor / Accounting");
                listData.add("Homemaking / Child Rearing");
                listData.add("Labor / Construction");
                listData.add("Legal");
                listData.add("Medical / Dental / Health");
                listData.add("Military");
                listData.add("Nonprofit Organizations / Philanthropy");
                listData.add("Political / Civil Service / Govt");
                listData.add("Retail / Food Services");
                listData.add("Retired");
                listData.add("Sales and Marketing");
                listData.add("Self Employed / Entrepreneur");
                listData.add("Student");
                listData.add("Teacher / Professor");
                listData.add("Technical / Science / Engineering");
                listData.add("(Travel / Hospitality / Transportation");
                listData.add("Other");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Occupation");
                currentText = mListTV.get(7);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.educationLL:
                //学历
                listData.clear();
                // Nine education levels, roughly ascending, with "Other" last.
                listData.add("High school");
                listData.add("Some college");
                listData.add("Current college student");
                listData.add("Associate's / 2-Year Degree");
                listData.add("Bachelor's / 4-Year Degree");
                listData.add("Current grad school student");
                listData.add("Graduate / Master's Degree");
                listData.add("PhD. / Post Doctoral");
                listData.add("Other");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Education");
                currentText = mListTV.get(8);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.musicLL:
                //音乐偏好
                mDataInfoList.clear();
                // Sixteen genres offered for multi-choice. Picking "Jazz / Blues" and "Punk"
                // stores "Jazz / Blues, Punk".
                setInfo("Alternative");
                setInfo("Classical");
                setInfo("Classic Rock");
                setInfo("Country");
                setInfo("Elvis");
                setInfo("Electronic / Dance Music");
                setInfo("Folk Rock");
                setInfo("Gospel");
                setInfo("Heavy Metal");
                setInfo("Jazz / Blues");
                setInfo("Pop / Top 40");
                setInfo("Punk");
                setInfo("Rap / Hip Hop");
                setInfo("Rock n' Roll");
                setInfo("R&B / Soul");
                setInfo("Women Who Rock");
                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("Music prefer");
                currentText = mListTV.get(9);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.incomeLL:
                //年收入
                listData.clear();
                // Seven income brackets. The last one lets the user decline to state an amount.
                listData.add("Less than $250,000");
                listData.add("$250,001 to $500,000");
                listData.add("$500,001 to $750,000");
                listData.add("$750,001 to $1000,000");
                listData.add("$1000,001 to $2000,000");
                listData.add("$2000,001+");
                listData.add("Prefer not to disclose");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("AnnualIncome");
                currentText = mListTV.get(10);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.carLL:
                //汽车
                mDataInfoList.clear();
                // These ten entries are multi-choice like personality. The case sets no toast
                // text, so mBean keeps whatever toast text an earlier case left on it.
                setInfo("1 year");
                setInfo("2 year");
                setInfo("3 year");
                setInfo("4 year");
                setInfo("5 year");
                setInfo("6 year");
                setInfo("7 year");
                setInfo("8 year");
                setInfo("9 year");
                setInfo("10 year");
                mBean.setType(2);
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("Car");
                currentText = mListTV.get(11);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.houseLL:
                //角色
                String[] roleNames = {"Dominant", "Domme", "Master", "Mistress", "Switch", "Submissive", "Slave", "Fetishist", "Kinkster",
                        "Pet", "Bottom", "Sadist", "Masochist", "Sadomasochist", "age player", "Daddy", "Mommy", "Babygirl", "Babyboy",
                        "Brat", "Primal", "Hedonist", "Cuckold", "Bull", "Vanilla", "Top", "Little", "Middle", "unsure"};
                mDataInfoList.clear();
                for (String roleName : roleNames) {
                    setInfo(roleName);
                }
                mBean.setType(2);
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("Role");
                // Index 12 is the houseText row, which this case fills with the joined role names.
                currentText = mListTV.get(12);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.drinkingLL:
                //喝酒
                listData.clear();
                // Four single-choice drinking options; the smoking case below mirrors them.
                listData.add("Doesn't drink");
                listData.add("Drink socially");
                listData.add("Drink regularly");
                listData.add("Trying to quit");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Drinking");
                currentText = mListTV.get(13);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.smokingLL:
                //是否吸烟
                listData.clear();
                listData.add("Doesn't smoke");
                listData.add("Smoke socially");
                listData.add("Smoke regularly");
                listData.add("Trying to quit");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Smoking");
                currentText = mListTV.get(14);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.sexualOrientationLL:
                //性取向
                listData.clear();
                // Only two single-choice options, so position 0 stores "Girl" and position 1
                // stores "Boy".
                listData.add("Girl");
                listData.add("Boy");
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Sexual orientation");
                currentText = mListTV.get(15);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            case R.id.detail_back:
                // Closes the screen without saving and without setting a result, so the caller
                // receives the default cancelled result.
                finish();
                break;
            case R.id.detail_save:
                // The values come from the visible rows, not the String fields, so they reflect
                // any dialog picks. Trimming means a row with only whitespace counts as empty.
                String heightTx = mListTV.get(0).getText().toString().trim();
                String bodyTy = mListTV.get(1).getText().toString().trim();
                String eyeTx = mListTV.get(2).getText().toString().trim();
                String hairTx = mListTV.get(3).getText().toString().trim();
                String signTx = mListTV.get(4).getText().toString().trim();
                String personalTx = mListTV.get(5).getText().toString().trim();
                String languageTx = mListTV.get(6).getText().toString().trim();
                String occupationTx = mListTV.get(7).getText().toString().trim();
                String educationTx = mListTV.get(8).getText().toString().trim();
                String musicTx = mListTV.get(9).getText().toString().trim();
                String incomTx = mListTV.get(10).getText().toString().trim();
                String carTx = mListTV.get(11).getText().toString().trim();
                String rolesTx = mListTV.get(12).getText().toString().trim();
                String drinkTx = mListTV.get(13).getText().toString().trim();
                String smokeTx = mListTV.get(14).getText().toString().trim();
                String oriTx = mListTV.get(15).getText().toString().trim();
                // Only non-empty rows go into the map. A row left blank is left out of the request
                // entirely rather than sent as an empty string.
                Map<String, String> params = new HashMap<>();
                // Each non-empty row is written in two places: the static bean, so other screens
                // see it at once, and the request map. The bean is updated before the request is
                // sent, so it keeps the new values even if the upload fails.
                if (!TextUtils.isEmpty(heightTx)) {
                    SearchFragment.mUserDataBean.setSpareStr1st(heightTx);
                    params.put("spareStr1st", heightTx);
                }
                if (!TextUtils.isEmpty(bodyTy)) {
                    SearchFragment.mUserDataBean.setSpareStr2nd(bodyTy);
                    params.put("spareStr2nd", bodyTy);
                }
                if (!TextUtils.isEmpty(eyeTx)) {
                    SearchFragment.mUserDataBean.setSpareStr3rd(eyeTx);
                    params.put("spareStr3rd", eyeTx);
                }
                if (!TextUtils.isEmpty(hairTx)) {
                    SearchFragment.mUserDataBean.setSpareStr4th(hairTx);
                    params.put("spareStr4th", hairTx);
                }
                if (!TextUtils.isEmpty(signTx)) {
                    SearchFragment.mUserDataBean.setSpareStr5th(signTx);
                    params.put("spareStr5th", signTx);
                }
                if (!TextUtils.isEmpty(personalTx)) {
                    SearchFragment.mUserDataBean.setSpareStr6th(personalTx);
                    params.put("spareStr6th", personalTx);
                }
                if (!TextUtils.isEmpty(languageTx)) {
                    SearchFragment.mUserDataBean.setSpareStr7th(languageTx);
                    params.put("spareStr7th", languageTx);
                }
                if (!TextUtils.isEmpty(occupationTx)) {
                    SearchFragment.mUserDataBean.setSpareStr8th(occupationTx);
                    params.put("spareStr8th", occupationTx);
                }
                if (!TextUtils.isEmpty(educationTx)) {
                    SearchFragment.mUserDataBean.setSpareStr9th(educationTx);
                    params.put("spareStr9th", educationTx);
                }
                if (!TextUtils.isEmpty(musicTx)) {
                    SearchFragment.mUserDataBean.setSpareStr10th(musicTx);
                    params.put("spareStr10th", musicTx);
                }
                if (!TextUtils.isEmpty(incomTx)) {
                    SearchFragment.mUserDataBean.setSpareStr11th(incomTx);
                    params.put("spareStr11th", incomTx);
                }
                if (!TextUtils.isEmpty(carTx)) {
                    SearchFragment.mUserDataBean.setSpareStr12th(carTx);
                    params.put("spareStr12th", carTx);
                }
                // The role row maps to tempStr10th on both the bean and the request. Every other
                // row uses the spareStr key whose number is its index plus one.
                if (!TextUtils.isEmpty(rolesTx)) {
                    SearchFragment.mUserDataBean.setTempStr10th(rolesTx);
                    params.put("tempStr10th", rolesTx);
                }
                if (!TextUtils.isEmpty(drinkTx)) {
                    SearchFragment.mUserDataBean.setSpareStr14th(drinkTx);
                    params.put("spareStr14th", drinkTx);
                }
                if (!TextUtils.isEmpty(smokeTx)) {
                    SearchFragment.mUserDataBean.setSpareStr15th(smokeTx);
                    params.put("spareStr15th", smokeTx);
                }
                if (!TextUtils.isEmpty(oriTx)) {
                    SearchFragment.mUserDataBean.setSpareStr16th(oriTx);
                    params.put("spareStr16th", oriTx);
                }
                // The map becomes a flat JSON object of string values. For example, if only height
                // and eye are set, the object has just spareStr1st and spareStr3rd.
                JSONObject jsonObject = new JSONObject(params);
                RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                // The token is read from SPUtils under Constant.TOKEN on every save. The callback
                // here decides both the result code and when the screen closes.
                HttpUtils.update(this, SPUtils.getString(Constant.TOKEN), jsonBody, new RequestBack() {
                    @Override
                    public void success(BaseJson json) {
                        // Only code 0 counts as success. Only this path calls
                        // setResult(RESULT_OK), so the caller can tell whether the upload went
                        // through.
                        if (json.getCode() == 0) {//请求成功
                            setResult(RESULT_OK);
                            // The looking-for screen opens only when this edit is part of the
                            // fill-info flow and CommonUtil.sIsOkLookingFor is still false.
                            if(mIsFromFill && !CommonUtil.sIsOkLookingFor){
                                CommonUtil.goLookingFor(EditDetailActivity.this);
                            }
                            finish();
                        } else {//请求失败
                            // A non-zero code closes the screen without RESULT_OK, so the caller
                            // sees a cancelled result.
                            finish();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // A network or parse error takes the same path as a non-zero code: close
                        // without setting RESULT_OK.
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * 设置属性
     */
    public void setInfo(String info) {
        // Builds one unchecked entry and appends it to the shared mDataInfoList. Callers must
        // clear the list first, or entries from an earlier dialog remain.
        DataInfo dataInfo = new DataInfo();
        dataInfo.setChecked(false);
        dataInfo.setName(info);
        mDataInfoList.add(dataInfo);
    }

    //Dialog监听
    DialogSelector.OnSelectorListener mSelectorListener = new DialogSelector.OnSelectorListener() {
        @Override
        public void getSelectorData(int position) {
            // The position is looked up in mBean's options list, filled by the last single-choice
            // case, so it relies on the dialog having been opened from a type 1 case. The row is
            // updated only while mDialog is non-null.
            String checkText = mBean.getOptions().get(position);
            if (mDialog != null) {
                currentText.setText(checkText);
                mDialog.dismiss();
            }
        }

        @Override
        public void getSelectorDatas(List<String> list) {
            // Joins the chosen names with ", ". For ["English", "French"] the first pass sets
            // "English" and the second gives "English, French". An empty list leaves "", which
            // clears the row, and save then skips that field.
            String strData = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    strData = list.get(i);
                } else {
                    strData = strData + ", " + list.get(i);
                }
            }
            // Unlike the single-choice callback, this writes the row even when mDialog is null. It
            // still depends on currentText having been set by a tap.
            currentText.setText(strData);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @Override
        public void cancel() {
            // Cancelling only closes the dialog and leaves the row's current text unchanged.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };

}
