// Stand-in for blankj RxBus 1.6 (com.blankj:rxbus, not served by Maven Central): only the members
// this app calls, written from the app's calls.
package com.blankj.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus on an RxJava subject. A subscriber gets the events posted with its tag whose type
 * matches its Callback's type argument, on the main thread, until it is unregistered.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final Subject<TagMessage> bus = PublishSubject.<TagMessage>create().toSerialized();
    private final Map<Object, List<Disposable>> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event, String tag) {
        bus.onNext(new TagMessage(event, tag));
    }

    @SuppressWarnings("unchecked")
    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        Class<?> eventType = eventType(callback);
        Disposable disposable = bus
                .filter(message -> tag.equals(message.tag) && eventType.isInstance(message.event))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> callback.onEvent((T) message.event));
        synchronized (subscriptions) {
            List<Disposable> list = subscriptions.get(subscriber);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(subscriber, list);
            }
            list.add(disposable);
        }
    }

    public void unregister(Object subscriber) {
        List<Disposable> list;
        synchronized (subscriptions) {
            list = subscriptions.remove(subscriber);
        }
        if (list != null) {
            for (Disposable disposable : list) {
                disposable.dispose();
            }
        }
    }

    /** The T of the callback's Callback<T> superclass, as a class. */
    private static Class<?> eventType(Callback<?> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class TagMessage {
        final Object event;
        final String tag;

        TagMessage(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
