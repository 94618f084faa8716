/*
 * Sets up process-wide state when the app starts, in a fixed order: the two preference helpers,
 * the HTTP base URL, static lookup tables of states and cities parsed from bundled JSON assets, a
 * Glide loader that sends images on matching hosts to the server's image path, and the IMHelper
 * chat module with its image loader and membership checks. The preference helpers come first
 * because the IMHelper callbacks read memberLevel, userid and the sendPeople lists from
 * SharedPreferencesUtil on every check. statemap and citymap are null until onCreate fills them.
 */
package com.evnezo.hookup.bdsm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.request.RequestOptions;
import com.evnezo.hookup.bdsm.activity.PersonalDataActivity;
import com.evnezo.hookup.bdsm.activity.login.LoginActivity;
import com.evnezo.hookup.bdsm.activity.setting.FeedBackActivity;
import com.evnezo.hookup.bdsm.activity.start.SplashActivity;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.bean.login.location.CityBean;
import com.evnezo.hookup.bdsm.bean.login.location.StateBean1;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.evnezo.hookup.bdsm.utils.SPUtils;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.google.gson.Gson;
import com.lorlalia.jiguang.IMHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {

    /**
     * States by country code, from assets/LocationState.json.
     */
    public static Map<String, List<StateBean1.LocationEntity>> statemap;

    /**
     * Cities by state code, from assets/LocationCity.json.
     */
    public static Map<String, List<CityBean.LocationEntity>> citymap;

    /**
     * A regex that handles tests against the whole model (with ".*" appended) and getUrl tests
     * against the start of it. It takes an http scheme, one host label of word characters or
     * hyphens, the fixed suffix and the closing slash. That whole matched prefix, slash included,
     * is what gets replaced.
     */
    private static final String IMAGE_HOSTS = "^http://[\\w-]+\\.example/";

    @Override
    public void onCreate() {
        super.onCreate();
        // Both helpers must be ready before anything below reads them.
        SPUtils.init(this);
        SharedPreferencesUtil.init(this);
        // Points HttpUtils at the same server as HttpUtils1; the Glide rewrite below also builds
        // its URLs from HttpUtils1.BaseUrl.
        HttpUtils.BaseUrl = HttpUtils1.BaseUrl;

        // Groups states by parent code. A list is created the first time a code is seen, and
        // states keep their file order within it. For example, two states with parent US and one
        // with parent CA give two keys, with US holding two entries.
        statemap = new HashMap<>();
        // An unreadable asset makes readAsset throw, which aborts onCreate.
        for (StateBean1.LocationEntity state : readAsset("LocationState.json", StateBean1.class).getLocation()) {
            if (!statemap.containsKey(state.getStateParent())) {
                statemap.put(state.getStateParent(), new ArrayList<StateBean1.LocationEntity>());
            }
            statemap.get(state.getStateParent()).add(state);
        }
        // The same grouping for cities, keyed by getCityParent.
        citymap = new HashMap<>();
        for (CityBean.LocationEntity city : readAsset("LocationCity.json", CityBean.class).getLocation()) {
            if (!citymap.containsKey(city.getCityParent())) {
                citymap.put(city.getCityParent(), new ArrayList<CityBean.LocationEntity>());
            }
            citymap.get(city.getCityParent()).add(city);
        }

        // Images some screens load from fixed image hosts (http://img.example/<key>, ...) come from
        // the server's image path instead.
        Glide.get(this).getRegistry().prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @Override
            public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                // Wraps the registry's GlideUrl loader. This loader only turns the String into a
                // new URL, and the wrapped loader does the fetching.
                return new BaseGlideUrlLoader<String>(factory.build(GlideUrl.class, InputStream.class)) {
                    @Override
                    protected String getUrl(String model, int width, int height, Options options) {
                        // Because the regex is anchored at the start, only the host prefix
                        // changes. For example, a matching host followed by a/b.jpg becomes
                        // BaseUrl + "img/a/b.jpg".
                        return model.replaceFirst(IMAGE_HOSTS, HttpUtils1.BaseUrl + "img/");
                    }

                    @Override
                    public boolean handles(String model) {
                        // String.matches needs the whole string to match, hence the appended ".*".
                        // Models that don't match are left to Glide's other String loaders;
                        // prepend only puts this one first.
                        return model.matches(IMAGE_HOSTS + ".*");
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });

        // Registers the callbacks IMHelper uses to load images and to decide whether chatting is
        // allowed.
        IMHelper.init(this, true, new IMHelper.IMLoader() {
            @Override
            public void loadImage(ImageView imageView, Object url, boolean round) {
                // Glide.with rejects a destroyed Activity, so loads for views of a finished screen
                // are dropped here instead.
                if (imageView.getContext() instanceof Activity && ((Activity) imageView.getContext()).isDestroyed()) {
                    return;
                }
                // round selects a circle crop, which BlackListAdapter asks for on avatars;
                // otherwise Glide's defaults apply.
                RequestOptions options = round ? RequestOptions.circleCropTransform() : new RequestOptions();
                Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
            }

            @Override
            public void loadVideo(ImageView imageView, String url) {
                // Glide shows a frame of the video.
                Glide.with(imageView.getContext()).load(url).into(imageView);
            }

            /**
             * Members (memberLevel not 0, as stored at login and after a purchase) may chat;
             * others are offered the upgrade.
             */
            @Override
            public boolean isPro(Context context) {
                // The stored value is cast to int. With nothing stored the default 0 applies, so
                // the user counts as a non-member.
                if ((int) SharedPreferencesUtil.getData("memberLevel", 0) != 0) {
                    return true;
                }
                // context must be an Activity for the upgrade dialog.
                UiUtils.showUpgradeDialog((Activity) context);
                return false;
            }

            /**
             * Asked when the chat was opened from the message list: members reply to anyone; others
             * to the people they have written to, and to new ones while those are fewer than
             * Constant.APPCLIENT_SEND_PEOPLE_NUM. Past it they are offered the upgrade.
             */
            @Override
            public boolean isFirstMessage(Context context, String userId) {
                if ((int) SharedPreferencesUtil.getData("memberLevel", 0) != 0) {
                    return true;
                }
                // The list is keyed by the user id, so each account on the device keeps its own
                // count.
                String key = "sendPeople" + SharedPreferencesUtil.getData("userid", 0);
                ArrayList<String> people = (ArrayList<String>) SharedPreferencesUtil.getData(key, new ArrayList<String>());
                // Someone already in the list never counts again, so earlier contacts stay
                // reachable after the limit. For example, with a limit of 3 and people [a, b, c],
                // userId b passes and d is refused.
                if (!people.contains(userId)) {
                    if (people.size() >= Constant.APPCLIENT_SEND_PEOPLE_NUM) {
                        UiUtils.showUpgradeDialog((Activity) context);
                        return false;
                    }
                    // The contact is stored as soon as the check passes, so it counts toward the
                    // limit from then on.
                    people.add(userId);
                    SharedPreferencesUtil.putData(key, people);
                }
                return true;
            }
        }, LoginActivity.class, PersonalDataActivity.class, FeedBackActivity.class, SplashActivity.class);
    }

    /**
     * Parses a UTF-8 JSON asset into the given type with Gson. try-with-resources closes the
     * reader, and an IOException is rethrown unchecked.
     */
    private <T> T readAsset(String name, Class<T> type) {
        try (Reader reader = new InputStreamReader(getAssets().open(name), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
