package com.yk.yikeshipin.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

//新注册的观察者不会收到注册之前发送的事件
public class LiveDataBus {
    private LiveDataBus() {}
    private static LiveDataBus instance;
    /**
     * One channel per event id, kept for the life of the process. The first request for an id
     * creates it, and later requests return that same object.
     */
    private static Map<String, LiveDataBus.StickyLiveData> liveDataMap = new HashMap<String, LiveDataBus.StickyLiveData>();

    public static LiveDataBus getInstance() {
        if(instance == null) {
            synchronized (LiveDataBus.class) {
                if(instance == null) {
                    instance = new LiveDataBus();
                }
            }
        }
        return instance;
    }

    public StickyLiveData<Object> getLiveData(String eventId) {
        return getLiveDataOfType(eventId, Object.class);
    }

    public <T> StickyLiveData<T> getLiveDataOfType(String eventId, Class<T> type){
        if(!liveDataMap.containsKey(eventId)) {
            liveDataMap.put(eventId, new StickyLiveData<T>());
        }
        // Unchecked cast: the requested type is not stored, so one id asked for with two types
        // returns the same instance.
        return (LiveDataBus.StickyLiveData<T>) liveDataMap.get(eventId);
    }

    public static class StickyLiveData<T> extends MutableLiveData<T> {
        /**
         * After normal registration, the observer's last-seen version is raised to the current
         * one, so a value set before observe() is not delivered. Only observe() is overridden, so
         * observeForever observers still get the last value. If reflection fails, the error is
         * only printed and the observer may still get the last value.
         */
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer observer) {
            Field f_dispatching = holdDispatch();
            try {
                super.observe(owner, observer);
                try {
                    resetLastVersion(observer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                releaseDispatch(f_dispatching);
            }
        }

        /**
         * 注册期间标记为正在分发，使新观察者的首次分发推迟到版本号同步之后
         */
        private Field holdDispatch() {
            try {
                Field f = LiveData.class.getDeclaredField("mDispatchingValue");
                f.setAccessible(true);
                if (f.getBoolean(this)) {
                    return null;
                }
                f.setBoolean(this, true);
                return f;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private void releaseDispatch(Field f_dispatching) {
            if (f_dispatching == null) {
                return;
            }
            try {
                f_dispatching.setBoolean(this, false);
                Field f_invalidated = LiveData.class.getDeclaredField("mDispatchInvalidated");
                f_invalidated.setAccessible(true);
                f_invalidated.setBoolean(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 通过反射把观察者包装对象的 mLastVersion 设为 LiveData 当前的版本号
         */
        private void resetLastVersion(@NonNull Observer<T> observer) throws Exception {
            Field f_version = LiveData.class.getDeclaredField("mObservers");
            f_version.setAccessible(true);
            Object get_last_obj = f_version.get(this);

            // The object read from field "mObservers" must offer get(Object) that returns a Map.Entry for
            // this observer. Anything else leaves wrapper null, and the exception below is caught
            // in observe().
            Method get_last_method = get_last_obj.getClass().getDeclaredMethod("get", Object.class);
            get_last_method.setAccessible(true);
            Object wrapper_entity = get_last_method.invoke(get_last_obj, observer);

            Object wrapper = null;
            if (wrapper_entity instanceof Map.Entry) {
                wrapper = ((Map.Entry<?, ?>) wrapper_entity).getValue();
            }

            if (wrapper == null) {
                throw new NullPointerException("Wrapper can not be bull!");
            }

            // mLastVersion is looked up on the superclass of the wrapper's runtime class, so this
            // depends on that class layout.
            Class<?> wrapper_class = wrapper.getClass().getSuperclass();
            Field f_last_version = wrapper_class.getDeclaredField("mLastVersion");
            f_last_version.setAccessible(true);

            Field f_version_ = LiveData.class.getDeclaredField("mVersion");
            f_version_.setAccessible(true);
            Object version_object = f_version_.get(this);
            //将 mLastVersion 和 mVersion 值保持一致
            f_last_version.set(wrapper,version_object);
        }

    }
}
