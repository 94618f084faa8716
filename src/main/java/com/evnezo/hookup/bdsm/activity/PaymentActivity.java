/*
 * Sells three subscription plans through Play Billing and records each purchase with the app's
 * server. initData builds a BillingManager whose setup callback loads the three plans; the
 * returned details become price labels and fill mSkuDetails in itemIds order. A tapped plan tile
 * sets mCurrentIndex and currentGoodsId, which the continue button uses to launch the billing
 * flow. Acknowledged purchases raise the member level in preferences, Constant and the stored
 * login data, then post the plan length and an order record. A pager with a sliding dot indicator
 * runs on a timer between onResume and onStop.
 */
package com.evnezo.hookup.bdsm.activity;

import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.LogUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.adapter.PaymentPagerAdapter;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.login.LoginBean;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;
import com.evnezo.hookup.bdsm.utils.DialogUtils;
import com.evnezo.hookup.bdsm.utils.LogTools;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseTitleActivity {

    public static final String TAG = PaymentActivity.class.getSimpleName();

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dots_container)
    LinearLayout mDotsContainer;
    @BindView(R.id.light_dot)
    ImageView mLightDot;
    @BindView(R.id.tv_total_price_1)
    TextView mPriceTv1;
    @BindView(R.id.tv_total_price_3)
    TextView mPriceTv2;
    @BindView(R.id.tv_total_price_6)
    TextView mPriceTv3;
    @BindView(R.id.ct_1)
    ViewGroup mCt1;
    @BindView(R.id.ct_3)
    ViewGroup mCt3;
    @BindView(R.id.ct_6)
    ViewGroup mCt6;
    @BindView(R.id.save_tv2)
    TextView mSaveTv2;
    @BindView(R.id.save_tv3)
    TextView mSaveTv3;
    @BindView(R.id.tv_price_3)
    TextView mTvPrice3;
    @BindView(R.id.tv_price_6)
    TextView mTvPrice6;


    private PaymentPagerAdapter mPageAdapter;

    /**
     * Pixel distance between neighbouring dots, measured in onWindowFocusChanged; it stays 0 until
     * the layout has been measured, which keeps the light dot still.
     */
    private int dotSpace;
    /**
     * Left margin that puts the light dot over the first dot, including that dot's padding.
     */
    private int startLeft;

    private BillingManager mBillingManager;

    /**
     * Each label ends in "\n\n" and contains "Month" or "Months", so initPriceTextView can split
     * the price back out of the combined text.
     */
    private String[] labels = new String[]{"1 Month\n\n", "3 Months\n\n", "6 Months\n\n"};
    private ArrayList<TextView> mPriceTvs = new ArrayList<>();
    /**
     * Parallel to itemIds and labels: index i is a plan of monthNums[i] months, which sets the
     * per-month price for the SAVE figure.
     */
    private int[] monthNums = new int[]{1, 3, 6};
    private String[] itemIds = new String[]{"20190719_1", "20190719_3", "20190719_6"};

    /**
     * Per-month price of the first plan in currency units, set from its details; it stays -1 until
     * those details arrive.
     */
    private float monthlyPrice = -1;
    private Timer mTimer = null;
    /**
     * Plan tile selected last; null means no plan is chosen, and continue then shows a prompt
     * instead of buying.
     */
    private ViewGroup mLastViewGroup;
    /**
     * Index of the chosen plan into itemIds, mSkuDetails and the 30/90/180 day mapping; -1 until a
     * tile is tapped.
     */
    private int mCurrentIndex = -1;
    /**
     * Filled in itemIds order, so mCurrentIndex points to the matching plan only when all three
     * plans were returned.
     */
    private List<SkuDetails> mSkuDetails = new ArrayList<>();
    private String currentGoodsId;
    private static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    private String userId;

    /**
     * Set after a successful consume or acknowledge; onBackPressed then reports result 0x11 to the
     * caller.
     */
    private boolean mIsSuccess;

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("Upgrade To Premium");

        // The back button goes through onBackPressed so a completed purchase still sets the
        // result.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // setResult must come before the activity closes for the caller to receive 0x11.
        if (mIsSuccess) {
            setResult(0x11);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void initData() {
        // With empty text, splitting gives a single part, so initPriceTextView returns before
        // touching any view.
        initPriceTextView(1, "", 18.99f);

        mBillingManager = new BillingManager(this, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                // Requested in itemIds order; the response order does not matter because
                // handleManagerAndUiReady matches plans by id.
                List<String> skuNames = new ArrayList<>();
                skuNames.add(itemIds[0]);
                skuNames.add(itemIds[1]);
                skuNames.add(itemIds[2]);
                handleManagerAndUiReady(BillingClient.SkuType.SUBS, skuNames);
            }

            @Override
            public void onConsumeFinished(BillingResult result, String purchaseToken) {
                Log.e("BillingManager", String.format("Consumption finished. Purchase token: %s, result: %s",
                        purchaseToken, result.getResponseCode()));
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("BillingManager", "Consumption successful. Provisioning.");
                    mIsSuccess = true;
                    Toast.makeText(PaymentActivity.this, "success", Toast.LENGTH_SHORT).show();

                    // Plan length in days from the selected plan: index 0, 1, 2 give "30", "90",
                    // "180"; with no selection (-1) an empty string is sent.
                    String tempStr8th = "";
                    if (mCurrentIndex == 0) {
                        tempStr8th = "30";
                    } else if (mCurrentIndex == 1) {
                        tempStr8th = "90";
                    } else if (mCurrentIndex == 2) {
                        tempStr8th = "180";
                    }
                    postInfo(tempStr8th);
                } else {
                    // Handle error
                    Log.e("BillingManager",
                            String.format("Error while consuming: %1$s", result.getResponseCode()));
                }
                Log.e("BillingManager", "End consumption flow.");
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchaseList) {
                // Each purchase whose id matches one of the three plans is acknowledged; purchases
                // for other ids are ignored.
                for (Purchase purchase : purchaseList) {
                    switch (purchase.getPurchaseState()) {
                        case Purchase.PurchaseState.PURCHASED:
                            break;
                        case Purchase.PurchaseState.PENDING:
                            break;
                        case Purchase.PurchaseState.UNSPECIFIED_STATE:
                            break;
                    }
                    for (String itemId : itemIds) {
                        if (itemId.equals(purchase.getSku())) {
                            String purchaseToken = purchase.getPurchaseToken();
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchaseToken)
                                            .build();
                            // Acknowledgement runs asynchronously; everything below happens only
                            // in its callback.
                            mBillingManager.mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                    new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(
                                                BillingResult billingResult
                                        ) {
                                            int responseCode = billingResult.getResponseCode();
                                            String debugMessage = billingResult.getDebugMessage();
                                            String.format("%s.%s.%s.%s",
                                                    "Consume",
                                                    "-1",
                                                    responseCode,
                                                    "-1");

                                            // Only an OK acknowledgement grants membership; any
                                            // other code is just logged, leaving local and server
                                            // state unchanged.
                                            if (responseCode == BillingClient.BillingResponseCode.OK) {
                                                Log.i(TAG, "Acknowledge purchase success");
                                                Log.e("BillingManager", "Consumption successful. Provisioning.");
                                                mIsSuccess = true;
                                                Toast.makeText(PaymentActivity.this, "success", Toast.LENGTH_SHORT).show();
                                                //订阅支付成功   在此处更换会员
                                                SharedPreferencesUtil.putData("memberLevel", 1);
                                                Constant.memberLevel = 1;
                                                Constant.USERINFO_MEMBERLEVEL = 1;
                                                LoginBean loginBean = (LoginBean) SharedPreferencesUtil.getData("key_login_user_info_login", new LoginBean());
                                                loginBean.getData().getUserInfo().setMemberLevel(1);
                                                SharedPreferencesUtil.putData("key_login_user_info_login", loginBean);

                                                // The days value comes from the plan currently
                                                // selected on screen, not from the purchase's own
                                                // id.
                                                String tempStr8th = "";
                                                if (mCurrentIndex == 0) {
                                                    tempStr8th = "30";
                                                } else if (mCurrentIndex == 1) {
                                                    tempStr8th =  "90";
                                                } else if (mCurrentIndex == 2) {
                                                    tempStr8th =  "180";
                                                }
                                                postInfo(tempStr8th);

                                                // Sends the full purchase data, replacing the
                                                // placeholder record saved when the billing flow
                                                // started.
                                                addOrderRecord(currentGoodsId,
                                                        purchase.getOrderId(),
                                                        purchase.getPurchaseState()+"",
                                                        "sub",
                                                        purchase.getSignature(),
                                                        purchase.getPackageName(),
                                                        currentGoodsId,
                                                        purchase.getDeveloperPayload(),
                                                        purchase.getPurchaseTime()+"",
                                                        purchase.getPurchaseToken(),
                                                        purchase.getSignature(),
                                                        responseCode + "",
                                                        responseCode + "");

                                            } else {
                                                Log.i(TAG, "Acknowledge purchase failed," +
                                                        "code=" + responseCode + ",\nerrorMsg=" + debugMessage);
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        });
        mPageAdapter = new PaymentPagerAdapter();
        mViewPager.setAdapter(mPageAdapter);

        mPriceTvs.add(mPriceTv1);
        mPriceTvs.add(mPriceTv2);
        mPriceTvs.add(mPriceTv3);

        // One gray dot per pager page; the light dot is a separate view moved over them.
        for (int i = 0; i < mPageAdapter.getCount(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.gray_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            imageView.setPadding(7, 0, 7, 0);
            mDotsContainer.addView(imageView);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mLightDot != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mLightDot.getLayoutParams();
                    // The dot slides in proportion to scroll progress, e.g. startLeft 100,
                    // dotSpace 30, position 1 at offset 0.5 gives a margin of 145.
                    int leftMargin = (int) (startLeft + (position + positionOffset) * dotSpace);
                    marginLayoutParams.leftMargin = leftMargin;
                    mLightDot.setLayoutParams(marginLayoutParams);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The stored numeric id (0 when absent) becomes text for the order record's userId.
        userId = "" + SharedPreferencesUtil.getData("userid", 0);

        // Resend an order record that was not yet confirmed by the server
        String objStr = (String) SharedPreferencesUtil.getData("addOrderRecord", "");
        // A record still stored here was never answered with 201, so it is sent again on each
        // opening until the server confirms it.
        if (!TextUtils.isEmpty(objStr)) {
            addOrderRecord(objStr);
        }
    }

    @OnClick({R.id.ct_6, R.id.ct_3, R.id.ct_1, R.id.tv_continue})
    public void onClick(View view) {
        // The first switch clears the previous tile and its children; for tv_continue no case
        // matches, so the selection stays.
        switch (view.getId()) {
            case R.id.ct_6:
            case R.id.ct_3:
            case R.id.ct_1:
                if (mLastViewGroup != null) {
                    mLastViewGroup.setSelected(false);
                    for (int i = 0; i < mLastViewGroup.getChildCount(); i++) {
                        mLastViewGroup.getChildAt(i).setSelected(false);
                    }
                }
        }

        switch (view.getId()) {
            case R.id.ct_1:
                mCurrentIndex = 0;
                currentGoodsId = itemIds[0];
                // The container and each child are marked selected so the whole tile shows the
                // selected state.
                mCt1.setSelected(true);
                for (int i = 0; i < mCt1.getChildCount(); i++) {
                    mCt1.getChildAt(i).setSelected(true);
                }
                mLastViewGroup = mCt1;
                break;
            case R.id.ct_3:
                mCurrentIndex = 1;
                currentGoodsId = itemIds[1];
                mCt3.setSelected(true);
                for (int i = 0; i < mCt3.getChildCount(); i++) {
                    mCt3.getChildAt(i).setSelected(true);
                }
                mLastViewGroup = mCt3;

                break;
            case R.id.ct_6:
                mCurrentIndex = 2;
                currentGoodsId = itemIds[2];
                mCt6.setSelected(true);
                for (int i = 0; i < mCt6.getChildCount(); i++) {
                    mCt6.getChildAt(i).setSelected(true);
                }
                mLastViewGroup = mCt6;
                break;
            case R.id.tv_continue:
                if (mLastViewGroup == null) {
                    UiUtils.PopWindowsPop(this, view, "please choose one");
                    return;
                }
                // Without loaded plan details nothing happens, because mSkuDetails.get would have
                // no entry to read.
                if (mSkuDetails.isEmpty()) return;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(mSkuDetails.get(mCurrentIndex))
                        .build();
                mBillingManager.mBillingClient.launchBillingFlow(PaymentActivity.this, billingFlowParams);
                // Saves and sends a record with only the goods id and "0" values as soon as the
                // flow opens, before the purchase result is known.
                addOrderRecord(currentGoodsId,"0","0","","","","",	"",	"","","","","");

                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Dot positions are only valid once laid out, which is why this runs on focus change
        // rather than in initData; two dots are needed to measure the spacing.
        if (mDotsContainer.getChildCount() > 1) {
            View firstDot = mDotsContainer.getChildAt(0);
            View secondDot = mDotsContainer.getChildAt(1);
            dotSpace = secondDot.getLeft() - firstDot.getLeft();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mLightDot.getLayoutParams();

            startLeft = firstDot.getLeft() + firstDot.getPaddingLeft();

            marginLayoutParams.leftMargin = startLeft;
            mLightDot.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Purchases are queried again on each resume, but only once the billing client reports OK,
        // so any still unacknowledged purchase is processed.
        if (mBillingManager != null
                && mBillingManager.getBillingClientResponseCode()
                == BillingClient.BillingResponseCode.OK) {
            mBillingManager.queryPurchases();

        }
        initTimer();
    }

    private void initTimer() {
        // Cancelling any earlier timer first stops repeated resumes from stacking several
        // auto-scroll timers.
        stopTimer();
        mTimer = new Timer();
        // After a 3000 ms delay and every 3000 ms after that, the pager moves one page forward,
        // wrapping from the last page to page 0.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, and the ViewPager may only be changed
                // on the UI thread.
                PaymentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ((mViewPager.getCurrentItem() + 1) >= mPageAdapter.getCount()) {
                            mViewPager.setCurrentItem(0, true);
                        } else {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                        }
                    }
                });
            }
        }, 3000, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here means the pager does not advance while the activity is not visible;
        // onResume starts a fresh timer.
        stopTimer();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_payment;
    }


    /**
     * Loads plan details asynchronously; the loading dialog is dismissed whatever the result.
     */
    private void handleManagerAndUiReady(final String itemType, List<String> skuNames) {
        final List<String> skuList = skuNames;
        mBillingManager.querySkuDetailsAsync(itemType, skuList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                DialogUtils.dismissLoadingDialog();
                Log.e("BillingManager", new Gson().toJson(list));
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.e("BillingManager", String.format("Unsuccessful query for type: %s . Error code: %s",
                            itemType, billingResult.getResponseCode()));
                } else if (list != null && list.size() > 0) {
                    // Details are rebuilt in itemIds order, so index i matches the tile and label
                    // of plan i.
                    mSkuDetails.clear();
                    for (int i = 0; i < itemIds.length; i++) {
                        String skuId = itemIds[i];
                        for (SkuDetails skuDetails : list) {
                            if (skuId.equals(skuDetails.getSku())) {
                                mSkuDetails.add(skuDetails);
                                // Prices arrive in micro-units, e.g. 18990000 micros gives 18.99.
                                final float price = skuDetails.getPriceAmountMicros() / 1000000f;
                                initPriceTextView(i, labels[i] + skuDetails.getPrice(), price);

                                // Plan 0 is handled first in the loop, so monthlyPrice is set
                                // before the SAVE figures for plans 1 and 2 are computed.
                                if (i == 0) {
                                    monthlyPrice = (skuDetails.getPriceAmountMicros() / 1000000f);
                                }
                            }
                        }
                    }
                    LogTools.dailyLog("queryInventoryAsync.result", "" + new Gson().toJson(list));

                }
            }
        });
    }

    /**
     * Splits the price off the label, shows it at 20sp in the matching price view, and writes a
     * savings percentage for plans 1 and 2.
     */
    private void initPriceTextView(final Integer i, final String priceText, final float price) {
        String parts[];
        // "Months" is tested first because "Month" also matches plural labels, e.g. "3
        // Months\n\n$27.00" splits into "3 " and "\n\n$27.00", trimmed to "$27.00".
        if (priceText.contains("Months")) {
            parts = priceText.split("Months");
        } else {
            parts = priceText.split("Month");
        }
        if (parts.length < 2)
            return;
        String text = parts[1].trim();

        SpannableString styledPrice = new SpannableString(text);
        styledPrice.setSpan(new AbsoluteSizeSpan(20, true), 0, styledPrice.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mPriceTvs.get(i).setText(styledPrice);
        // Savings compare per-month cost with plan 0, truncated to an int, e.g. monthlyPrice 10
        // and a 3-month price of 27 give (10 - 9) / 10 * 100 = "SAVE 10%".
        String content = "SAVE " + (int) ((monthlyPrice - price / monthNums[i]) / monthlyPrice * 100) + "%";
        if (i == 1) {
            mSaveTv2.setText(content);
        } else if (i == 2) {
            mSaveTv3.setText(content);
        }
    }

    // Stores the order record locally and sends it; the local copy is cleared once the server answers 201
    private void addOrderRecord(String goodsId, String orderNum, String payStatus,
                                String tempStr1st, String tempStr2nd, String	tempStr3rd,
                                String	tempStr4th, String	tempStr5th, String	tempStr6th, String	tempStr7th,
                                String	tempStr8th, String	tempStr9th, String	tempStr10th) {
        // The ten temp fields are filled positionally by the callers, e.g. tempStr4th holds the
        // signature and tempStr7th the token on a confirmed purchase.
        JSONObject object = new JSONObject();
        try {
            object.put("payStatus", payStatus);
            object.put("goodsId", goodsId);
            object.put("orderNum", orderNum);
            object.put("userId", userId);
            object.put("tempStr1st", tempStr1st);
            object.put("tempStr2nd", tempStr2nd);
            object.put("tempStr3rd", tempStr3rd);
            object.put("tempStr4th", tempStr4th);
            object.put("tempStr5th", tempStr5th);
            object.put("tempStr6th", tempStr6th);
            object.put("tempStr7th", tempStr7th);
            object.put("tempStr8th", tempStr8th);
            object.put("tempStr9th", tempStr9th);
            object.put("tempStr10th", tempStr10th);
            // Stored before sending so the record survives a failed request; only one record is
            // kept, and each call overwrites the last.
            SharedPreferencesUtil.putData("addOrderRecord", object.toString());
            HttpUtils.addOrderRecord(okhttp3.RequestBody.create(
                    okhttp3.MediaType.parse("application/json; charset=utf-8"), object.toString()), new RequestBack() {
                        @Override
                        public void success(BaseJson json) {
                            int code = json.getCode();
                            // Only 201 clears the stored copy; 200, the other codes and error()
                            // all leave it for resending on the next opening.
                            switch (code) {
                                case 200:
                                    break;
                                case 201:
                                    //删除那条数据
                                    SharedPreferencesUtil.putData("addOrderRecord", "");
                                    LogUtils.debug(TAG + ".addOrderRecord", "Created ");
                                    break;
                                case 401:
                                    LogUtils.debug(TAG + ".addOrderRecord", "Unauthorized ");
                                    break;
                                case 403:
                                    LogUtils.debug(TAG + ".addOrderRecord", "Forbidden ");
                                    break;
                                case 404:
                                    LogUtils.debug(TAG + ".addOrderRecord", "Not found ");
                                    break;
                                case 501:
                                    break;
                            }
                        }

                        @Override
                        public void error(String msg) {
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends a record saved earlier as JSON text, with the same store-then-clear-on-201 handling
     * as the overload above.
     */
    private void addOrderRecord(final String jsonStr) {
        SharedPreferencesUtil.putData("addOrderRecord", jsonStr);
        HttpUtils.addOrderRecord(okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonStr), new RequestBack() {
                    @Override
                    public void success(BaseJson json) {
                        int code = json.getCode();
                        switch (code) {
                            case 200:
                                break;
                            case 201:
                                //删除那条数据
                                SharedPreferencesUtil.putData("addOrderRecord", "");
                                LogUtils.debug(TAG + ".addOrderRecord", "Created ");
                                break;
                            case 401:
                                LogUtils.debug(TAG + ".addOrderRecord", "Unauthorized ");
                                break;
                            case 403:
                                LogUtils.debug(TAG + ".addOrderRecord", "Forbidden ");
                                break;
                            case 404:
                                LogUtils.debug(TAG + ".addOrderRecord", "Not found ");
                                break;
                            case 501:
                                break;
                        }
                    }

                    @Override
                    public void error(String msg) {
                    }

                });
    }

    /**
     * Reports member level 1 with the plan length in days; the server's answer and any error are
     * ignored.
     */
    private void postInfo(String tempStr8th) {
        Map<String, String> map = new HashMap<>();
        map.put("appType", HttpUtils1.appType);
        map.put("clientNum", HttpUtils1.clientNum);
        map.put("memberLevel", "1");
        map.put("tempStr8th", tempStr8th);

        JSONObject object = new JSONObject(map);
        HttpUtils.getupdateinfoData(okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), object.toString())
                , new RequestBack() {
                    @Override
                    public void success(BaseJson json) {

                    }

                    @Override
                    public void error(String msg) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // mBillingManager is created only in initData, so it is checked before being released.
        if (mBillingManager != null) {

            mBillingManager.destroy();
        }
        super.onDestroy();
    }
}
