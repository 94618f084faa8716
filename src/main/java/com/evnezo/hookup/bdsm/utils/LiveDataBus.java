/*
 * A process-wide registry of LiveData channels, each created on first use. Every channel counts
 * the values set on it and wraps each observer so it is called only for values counted after it
 * subscribed.
 */
package com.evnezo.hookup.bdsm.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens talk through named LiveData channels. An observer gets only the values posted after it
 * subscribed, never one left over from before.
 */
public class LiveDataBus {

    private static final LiveDataBus bus = new LiveDataBus();

    private final Map<String, BusLiveData<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return bus;
    }

    /**
     * Channels are keyed by name only, so asking with another type returns the same object; type
     * only fixes the cast.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!channels.containsKey(key)) {
            channels.put(key, new BusLiveData<>());
        }
        return (MutableLiveData<T>) channels.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            // postValue also ends in this method on the main thread, so posted values are counted
            // too.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
            final int start = version;
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(@Nullable T t) {
                    // A value set before observe leaves version equal to start, so it is skipped
                    // when LiveData replays it on activation; on a fresh channel start is 0 and
                    // the first value, count 1, gets through.
                    if (version > start) {
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}
