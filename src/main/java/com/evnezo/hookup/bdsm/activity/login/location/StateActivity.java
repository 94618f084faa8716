/*
 * Shows the states of the country passed in the intent, grouped under their first letter, with an
 * A–Z index beside the list that follows scrolling and jumps on tap. initView reads the extras and
 * calls initmap. initmap takes the country's states from MyApplication.statemap, buckets them by
 * initial into its own statemap, turns each bucket into a Classify, sorts those by letter and
 * hands them to StateAdapter. Tapping a state sends the location straight back to LocationActivity
 * over the "city" bus channel when MyApplication.citymap has no cities for it. Otherwise it opens
 * CityActivity with the country and state extras.
 */
package com.evnezo.hookup.bdsm.activity.login.location;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evnezo.hookup.bdsm.MyApplication;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.adapter.Login.CountryrightAdapter;
import com.evnezo.hookup.bdsm.adapter.Login.StateAdapter;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity;
import com.evnezo.hookup.bdsm.base.CommonAction;
import com.evnezo.hookup.bdsm.bean.login.location.CityBean;
import com.evnezo.hookup.bdsm.bean.login.location.StateBean;
import com.evnezo.hookup.bdsm.bean.login.location.StateBean1;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;
import com.evnezo.hookup.bdsm.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
        * 州选择页
        *
        * */
public class StateActivity extends BaseTitleActivity {
    private static final String TAG = "StateActivity";
    String Country;
    String Countryid;
    /**
     * Read from the extras and forwarded unchanged; the launch from LocationActivity does not set
     * it, so in that case it is null.
     */
    String tempStr6th;
    @BindView(R.id.leftrecycler)
    RecyclerView productView;
    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;
    /**
     * Copy of the country's state list, the input to the letter grouping.
     */
    protected List<StateBean1.LocationEntity> statefiles = new ArrayList<>();//原始列表数据
    List<String> rightlist;
    /**
     * One entry per initial, sorted by title; the scroll listener treats the first visible adapter
     * position as an index into it.
     */
    protected List<StateBean.Classify> classifies = new ArrayList<>();//自定义列
    StateAdapter productAdapter;

    CountryrightAdapter countryrightAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Local buckets keyed by first letter, separate from MyApplication.statemap, which is keyed by
     * country id.
     */
    Map<String, List<StateBean1.LocationEntity>> statemap;

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("State");
        linearLayoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(linearLayoutManager);
        Country = getIntent().getStringExtra("Country");
        Countryid = getIntent().getStringExtra("Countryid");
        tempStr6th = getIntent().getStringExtra("tempStr6th");
        initmap();
    }


    private void initmap() {
        statemap = new HashMap<>();
        // Fixed index, so letters with no states still appear and tapping one does nothing.
        String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z"};
        rightlist = new ArrayList<>();
        List<StateBean1.LocationEntity> list = MyApplication.statemap.get(Countryid);
        // With no list for the country, only the toast shows: no index and no adapter are set up.
        if (list == null) {
            UiUtils.showToast(StateActivity.this, "Sorry,Data update");
            return;
        }

        statefiles.addAll(list);
        for (int i = 0; i < letters.length; i++) {
            rightlist.add(letters[i]);
        }

        countryrightAdapter = new CountryrightAdapter(this, rightlist);
        rightrecycler.setLayoutManager(new GridLayoutManager(this, 1));
        rightrecycler.setAdapter(countryrightAdapter);

        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Highlights the index letter that matches the group title of the first visible
                // row.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                String firstLetter = classifies.get(firstVisibleItemPosition).getTitle();
                for (int i = 0; i < rightlist.size(); i++) {
                    if (firstLetter.equals(rightlist.get(i))) {
                        countryrightAdapter.setCheckposition(i);
                    }
                }
            }
        });

        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int position) {
                String letter = rightlist.get(position);
                // Letters without a bucket are ignored; otherwise the list jumps to the group
                // whose title matches.
                if (statemap.get(letter) != null) {
                    for (int i = 0; i < classifies.size(); i++) {
                        if (classifies.get(i).title.equals(letter)) {
                            productView.scrollToPosition(i);
                        }
                    }
                }

            }
        });



        //将数据按照 规则分好
        for (int i = 0; i < statefiles.size(); i++) {
            // The key is the state's first character as written, e.g. "Texas" goes under "T".
            String firstLetter = statefiles.get(i).getState().substring(0, 1);
            if (statemap.get(firstLetter) == null) {
                statemap.put(firstLetter, new ArrayList<StateBean1.LocationEntity>());
            }
            statemap.get(firstLetter).add(statefiles.get(i));
        }

        //将分好类的map数据 传递到 classify里去
        // HashMap gives the keys in no fixed order, which is why classifies is sorted afterwards.
        for (String key : statemap.keySet()) {
            List<StateBean1.LocationEntity> entities = statemap.get(key);
            List<StateBean.Classify.Des> transform = new ArrayList<>();
            for (StateBean1.LocationEntity entity : entities) {
                // Each entity becomes a Des carrying abbreviation, name, code and parent.
                StateBean.Classify.Des des = new StateBean.Classify.Des(entity.getStateAbbreviation(), entity.getState(), entity.getStateCode(), entity.getStateParent());
                transform.add(des);
            }
            StateBean.Classify classify = new StateBean.Classify(key, transform);
            classifies.add(classify);
        }

        Collections.sort(classifies, new Comparator<StateBean.Classify>() {
            @Override
            public int compare(StateBean.Classify classify, StateBean.Classify classify1) {

                // String compareTo orders by character code, so "A" comes before "B" and
                // upper-case titles before lower-case ones.
                return classify.title.compareTo(classify1.title);
            }
        });


        productAdapter = new StateAdapter(this, classifies);
        productView.setAdapter(productAdapter);
        //点击事件的接口
        productAdapter.setProductionInter(new StateAdapter.ProductionInter() {

            // 点击事件
            @Override
            public void ClickPo(int groupPosition, int childPosition) {
                // groupPosition is the letter group's index, and childPosition is the state's index
                // within that group.
                StateBean.Classify.Des des = classifies.get(groupPosition).des.get(childPosition);
                List<CityBean.LocationEntity> list = MyApplication.citymap.get(des.getStateCode());
                // A state without cities completes the selection on this screen.
                if (list == null || list.size() == 0) {
                    Intent intent = new Intent(StateActivity.this, LocationActivity.class);
                    intent.putExtra("Country", Country);
                    intent.putExtra("Countryid", Countryid);
                    intent.putExtra("tempStr6th", tempStr6th);
                    intent.putExtra("State", des.getState());
                    intent.putExtra("Stateid", des.getStateCode());
                    intent.putExtra("tempStr5th", des.getStateAbbreviation());
                    intent.putExtra("City", "");
                    intent.putExtra("Cityid", "");
                    // Posting on "city" makes LocationActivity's observer fill its fields, with
                    // City and Cityid empty.
                    LiveDataBus.get().with("city").postValue(intent);
                    // Finishes each CountryActivity in CommonAction's list before this screen
                    // closes.
                    for (int i = 0; i < CommonAction.getInstance().getlist().size(); i++) {
                        if (CommonAction.getInstance().getlist().get(i).getClass() == CountryActivity.class) {
                            CommonAction.getInstance().getlist().get(i).finish();
                        }
                    }
                    finish();
                } else {
                    // Otherwise CityActivity gets the same country and state extras, and this
                    // screen stays open behind it.
                    Intent intent = new Intent(StateActivity.this, CityActivity.class);
                    intent.putExtra("Country", Country);
                    intent.putExtra("Countryid", Countryid);
                    intent.putExtra("tempStr6th", tempStr6th);
                    intent.putExtra("State", des.getState());
                    intent.putExtra("Stateid", des.getStateCode());
                    intent.putExtra("tempStr5th", des.getStateAbbreviation());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
    }



}
