/*
 * Shows the cities of an already chosen state as a list grouped by first letter, beside an A to Z
 * index that follows and drives the scrolling. initView copies the country and state extras from
 * the launching Intent, then initmap takes the state's cities from MyApplication.citymap by
 * Stateid, groups them into citymap, turns each group into a Classify sorted by title and gives
 * the groups to CityAdapter. Tapping a city posts an Intent with the country, state and city
 * fields on the LiveDataBus "city" channel, finishes the country and state pickers tracked by
 * CommonAction, then finishes this screen. classifies is complete before the adapter is set, and
 * the adapter and both index listeners read that same list.
 */
package com.evnezo.hookup.bdsm.activity.login.location;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evnezo.hookup.bdsm.MyApplication;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.adapter.Login.CityAdapter;
import com.evnezo.hookup.bdsm.adapter.Login.CountryrightAdapter;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity;
import com.evnezo.hookup.bdsm.base.CommonAction;
import com.evnezo.hookup.bdsm.bean.login.location.CityBean;
import com.evnezo.hookup.bdsm.bean.login.location.CityBean1;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaseTitleActivity {

    @BindView(R.id.leftrecycler)
    RecyclerView productView;
    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;

    private LinearLayoutManager linearLayoutManager;

    private CountryrightAdapter countryrightAdapter;

    private CityAdapter productAdapter;

    /**
     * Every city of the state, copied from MyApplication.citymap in initmap and then grouped into
     * citymap.
     */
    protected List<CityBean.LocationEntity> cities = new ArrayList<>();

    /**
     * One group per first letter, sorted by title; the adapter, the scroll listener and the click
     * handler all index into this list.
     */
    protected List<CityBean1.Classify> classifies = new ArrayList<>();

    /**
     * The 26 index letters; a letter's position here is its position in the side index adapter.
     */
    private List<String> rightlist;

    /**
     * Letter to cities; only letters with at least one city get a key, which the index click
     * handler uses to skip empty letters.
     */
    private Map<String, List<CityBean.LocationEntity>> citymap;

    private String Country;
    private String Countryid;
    private String State;
    private String Stateid;

    /**
     * Carried unchanged from the incoming Intent to the posted result, like the country and state
     * fields.
     */
    private String tempStr6th;
    private String tempStr5th;

    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("City");
        linearLayoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(linearLayoutManager);
        Country = getIntent().getStringExtra("Country");
        Countryid = getIntent().getStringExtra("Countryid");
        tempStr6th = getIntent().getStringExtra("tempStr6th");
        State = getIntent().getStringExtra("State");
        Stateid = getIntent().getStringExtra("Stateid");
        tempStr5th = getIntent().getStringExtra("tempStr5th");

        initmap();

    }

    private void initmap() {
        citymap = new HashMap<>();

        String[] letters = {"A", "B", "C", "D", "E", "F",
                "G", "H", "I", "J", "K",
                "L", "M", "N", "O",
                "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z"};

        rightlist = new ArrayList<>();
        // Loads only the cities whose parent is the chosen state, taken from the map held by
        // MyApplication.
        cities.addAll(MyApplication.citymap.get(Stateid));

        for (String str : letters) {
            rightlist.add(str);
        }

        countryrightAdapter = new CountryrightAdapter(this, rightlist);
        rightrecycler.setLayoutManager(new GridLayoutManager(this, 1));
        rightrecycler.setAdapter(countryrightAdapter);

        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Takes the title of the group at the first visible position and highlights the
                // matching index letter, for example "M" checks index position 12.
                int currentPos = linearLayoutManager.findFirstVisibleItemPosition();
                String firstLetter = classifies.get(currentPos).getTitle();
                for (int m = 0; m < rightlist.size(); m++) {
                    if (firstLetter.equals(rightlist.get(m))) {
                        countryrightAdapter.setCheckposition(m);
                    }
                }
            }
        });

        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int position) {
                String index = rightlist.get(position);
                // A letter with no cities has no citymap entry, so tapping it does nothing.
                if (citymap.get(index) != null) {
                    for (int i = 0; i < classifies.size(); i++) {
                        if (classifies.get(i).title.equals(index)) {
                            productView.scrollToPosition(i);
                        }
                    }
                }
            }
        });


        // Group the cities by their first letter
        for (int i = 0; i < cities.size(); i++) {
            // The key is the name's first character as written, so it matches an index letter only
            // when the name starts with an uppercase A to Z.
            String firstLetter = cities.get(i).getCity().substring(0, 1);
            if (citymap.get(firstLetter) == null) {
                citymap.put(firstLetter, new ArrayList<CityBean.LocationEntity>());
            }
            citymap.get(firstLetter).add(cities.get(i));
        }

        // HashMap iteration order is unspecified, so the groups are added in any order and sorted
        // below; keys S, B, M end up as B, M, S.
        for (String key : citymap.keySet()) {
            List<CityBean.LocationEntity> datas = citymap.get(key);
            List<CityBean1.Classify.Des> listdes = new ArrayList<>();
            for (CityBean.LocationEntity data : datas) {
                listdes.add(new CityBean1.Classify.Des(data.getCityCode(), data.getCityParent(), data.getCity(), data.getCityAbbreviation()));
            }
            CityBean1.Classify classify = new CityBean1.Classify(key, listdes);
            classifies.add(classify);
        }

        Collections.sort(classifies, new Comparator<CityBean1.Classify>() {
            @Override
            public int compare(CityBean1.Classify o1, CityBean1.Classify o2) {
                return o1.title.compareTo(o2.title);
            }
        });

        productAdapter = new CityAdapter(this, classifies);
        productView.setAdapter(productAdapter);
        productAdapter.setProductionInter(new CityAdapter.ProductionInter() {
            @Override
            public void ClickPo(int groupPosition, int childPosition) {
                // groupPosition indexes the sorted classifies and childPosition indexes a city
                // inside that group.
                CityBean1.Classify.Des des = classifies.get(groupPosition).des.get(childPosition);
                Intent data = new Intent(CityActivity.this, LocationActivity.class);
                data.putExtra("Country", Country);
                data.putExtra("Countryid", Countryid);
                data.putExtra("tempStr6th", tempStr6th);
                data.putExtra("State", State);
                data.putExtra("Stateid", Stateid);
                data.putExtra("tempStr5th", tempStr5th);
                data.putExtra("City", des.getCity());
                data.putExtra("Cityid", des.getCityCode());
                // The Intent is never started; it is posted as a value on the "city" channel for
                // whichever observer listens there.
                LiveDataBus.get().with("city").postValue(data);

                // Close the country and state pickers still on the stack
                for (int i = 0; i < CommonAction.getInstance().getlist().size(); i++) {
                    if (CommonAction.getInstance().getlist().get(i).getClass() == CountryActivity.class || CommonAction.getInstance().getlist().get(i).getClass() == StateActivity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                }
                // This screen closes last, after the earlier pickers, so the flow returns past all
                // three.
                finish();
            }
        });
    }


    /**
     * Left empty; all setup runs from initView.
     */
    @Override
    public void initData() {

    }

}
