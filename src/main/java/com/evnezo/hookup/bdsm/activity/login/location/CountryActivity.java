/*
 * Shows a country picker built from the LocationCountry.json asset, grouped under letter headings
 * with a "Hot country" group on top, beside an A to Z index. initmap creates 27 empty buckets
 * ("hot" plus 26 letters) and the index, then initJsonData reads and parses the asset on an io
 * thread, fills the buckets, and on the main thread builds the Classify list and ProductAdapter.
 * classifies ends up with 27 groups, Hot country at 0 and A to Z at 1 to 26, including letters
 * with no countries, and both index listeners rely on that offset of one. Picking a country that
 * has states opens StateActivity; otherwise a result with empty state and city fields is posted on
 * the LiveDataBus "city" channel and the screen finishes.
 */
package com.evnezo.hookup.bdsm.activity.login.location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.evnezo.hookup.bdsm.MyApplication;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.adapter.Login.CountryrightAdapter;
import com.evnezo.hookup.bdsm.adapter.Login.ProductAdapter;
import com.evnezo.hookup.bdsm.base.BaseTitleActivity;
import com.evnezo.hookup.bdsm.bean.login.location.CountryBean;
import com.evnezo.hookup.bdsm.bean.login.location.Product;
import com.evnezo.hookup.bdsm.bean.login.location.StateBean1;
import com.evnezo.hookup.bdsm.utils.LiveDataBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryActivity extends BaseTitleActivity {

    @BindView(R.id.leftrecycler)
    RecyclerView productView;
    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;
    @BindView(R.id.top_view)
    View top_view;

    LinearLayoutManager linearLayoutManager;

    CountryrightAdapter countryrightAdapter;

    ProductAdapter productAdapter;

    /**
     * Filled only on the main thread in the subscriber, with the hot group first and then the
     * letters in order.
     */
    protected List<Product.Classify> classifies = new ArrayList<>();

    List<String> leftlist;

    /**
     * Buckets keyed "hot" and A to Z, created in initmap, filled on the io thread and read on the
     * main thread after the emission.
     */
    Map<String, List<CountryBean.LocationEntity>> countrymap;

    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("Country");
        linearLayoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(linearLayoutManager);
        initmap();
    }

    private void initmap() {
        countrymap = new HashMap<>();

        String[] letters = {"A", "B", "C", "D", "E", "F",
                "G", "H", "I", "J", "K",
                "L", "M", "N", "O",
                "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z"};

        List<String> rightlist = new ArrayList<>();

        leftlist = new ArrayList<>();

        // The hot bucket gets its key here so the parser can add to it without a null check.
        countrymap.put("hot", new ArrayList<CountryBean.LocationEntity>());

        leftlist.add("hot");

        for (String str : letters) {
            leftlist.add(str);
            rightlist.add(str);
            // Every letter gets an empty bucket in advance, so the parser's get on an uppercase
            // first letter never returns null and every letter becomes a group.
            countrymap.put(str, new ArrayList<CountryBean.LocationEntity>());
        }

        countryrightAdapter = new CountryrightAdapter(this, rightlist);
        rightrecycler.setLayoutManager(new GridLayoutManager(this, 1));
        rightrecycler.setAdapter(countryrightAdapter);

        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int currentPos = linearLayoutManager.findFirstVisibleItemPosition();
                // Position 0 is the hot group, which has no index letter; list position 5 (E)
                // checks index position 4.
                if (currentPos != 0)
                    countryrightAdapter.setCheckposition(currentPos - 1);
            }
        });

        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int position) {
                // The map holds 27 keys, so the index positions 0 to 25 (A to Z) land on list
                // positions 1 to 26.
                if (position < countrymap.size() - 1)
                    productView.scrollToPosition(position + 1);
            }
        });

        initJsonData();

    }

    @SuppressLint("CheckResult")
    private void initJsonData() {
        // subscribeOn io keeps the asset read and JSON parsing off the main thread, and observeOn
        // delivers the list back on the main thread for the adapter work.
        Observable.create(new ObservableOnSubscribe<List<CountryBean.LocationEntity>>() {

            @Override
            public void subscribe(ObservableEmitter<List<CountryBean.LocationEntity>> emitter) throws Exception {
                List<CountryBean.LocationEntity> datas = new ArrayList<>();

                try {
                    InputStream is = getAssets().open("LocationCountry.json");
                    // The buffer is sized from available() and the loop keeps reading until -1,
                    // appending each chunk decoded as UTF-8.
                    byte[] bytes = new byte[is.available()];
                    StringBuffer stringBuffer = new StringBuffer();
                    int len = -1;
                    while ((len = is.read(bytes)) != -1) {
                        stringBuffer.append(new String(bytes, 0, len, "utf8"));
                    }
                    is.close();
                    Gson gson = new Gson();
                    CountryBean countryBean = gson.fromJson(stringBuffer.toString(), CountryBean.class);
                    datas.addAll(countryBean.getLocation());

                    if (datas.size() > 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            // Only the first character of the country name chooses the bucket.
                            String firstLetter = datas.get(i).getCountry().substring(0, 1);
                            // The first two entries form the "hot" group
                            if (i == 0 || i == 1) {
                                countrymap.get("hot").add(datas.get(i));
                            } else {
                                countrymap.get(firstLetter).add(datas.get(i));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a missing asset or bad JSON, is only printed; whatever
                    // was bucketed before it still gets emitted.
                    e.printStackTrace();
                } finally {
                    // Emitting in finally means the subscriber always runs and builds the screen,
                    // even if reading failed.
                    emitter.onNext(datas);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CountryBean.LocationEntity>>() {
            @Override
            public void accept(List<CountryBean.LocationEntity> datas) throws Exception {
                // Groups are built from the countrymap buckets rather than from the emitted list.
                for (String key : countrymap.keySet()) {
                    List<CountryBean.LocationEntity> entities = countrymap.get(key);
                    List<Product.Classify.Des> listdes = new ArrayList<>();
                    for (CountryBean.LocationEntity data : entities) {
                        listdes.add(new Product.Classify.Des(data.getCountryAbbreviation(), data.getCountry(), data.getCountryCode()));
                    }
                    // The hot bucket is left out here and added after sorting, so the sort cannot
                    // move it.
                    if (!"hot".equals(key)) {
                        Product.Classify classify = new Product.Classify(key, listdes);
                        classifies.add(classify);
                    }
                }

                // Sorting by title puts the letter groups in A to Z order, because HashMap
                // iteration order is unspecified.
                Collections.sort(classifies, new Comparator<Product.Classify>() {
                    @Override
                    public int compare(Product.Classify o1, Product.Classify o2) {
                        return o1.title.compareTo(o2.title);
                    }
                });
                List<CountryBean.LocationEntity> entities = countrymap.get("hot");
                List<Product.Classify.Des> listdes = new ArrayList<>();
                for (CountryBean.LocationEntity data : entities) {
                    listdes.add(new Product.Classify.Des(data.getCountryAbbreviation(), data.getCountry(), data.getCountryCode()));
                }
                Product.Classify classify = new Product.Classify("Hot country", listdes);

                // Inserted at 0 after sorting; sorted with the rest, "Hot country" would fall
                // right after "H", since "H" is a prefix of it.
                classifies.add(0, classify);

                productAdapter = new ProductAdapter(CountryActivity.this, classifies);
                productView.setAdapter(productAdapter);
                productAdapter.setProductionInter(new ProductAdapter.ProductionInter() {
                    @Override
                    public void ClickPo(int groupPosition, int childPosition) {
                        Product.Classify.Des des = classifies.get(groupPosition).des.get(childPosition);
                        // States are looked up by the country code; a missing or empty list means
                        // the country skips the state step.
                        List<StateBean1.LocationEntity> states = MyApplication.statemap.get(des.getCountryCode());

                        if (states != null && states.size() != 0) {
                            Intent data = new Intent(CountryActivity.this, StateActivity.class);
                            data.putExtra("Country", des.getCountry());
                            data.putExtra("Countryid", des.getCountryCode());
                            data.putExtra("tempStr6th", des.getCountryAbbreviation());
                            startActivity(data);
                            // Slides the new screen in from the right over this one.
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            Intent data = new Intent();
                            data.putExtra("Country", des.getCountry());
                            data.putExtra("Countryid", des.getCountryCode());
                            data.putExtra("tempStr6th", des.getCountryAbbreviation());
                            // The state and city fields are sent as empty strings, so the receiver
                            // gets the same extras as after a full country, state and city pick.
                            data.putExtra("tempStr5th", "");
                            data.putExtra("State", "");
                            data.putExtra("Stateid", "");
                            data.putExtra("City", "");
                            data.putExtra("Cityid", "");
                            LiveDataBus.get().with("city").postValue(data);
                            finish();
                        }

                    }
                });

            }
        });
    }

    /**
     * Left empty; all setup runs from initView and initJsonData.
     */
    @Override
    public void initData() {

    }
}
