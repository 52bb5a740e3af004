// Stands in for RxCache 1.x (io.rx_cache.internal.RxCache, not served): using(Class) implements a providers
// interface whose methods take (Observable loader, DynamicKeyGroup, EvictDynamicKeyGroup). A record is kept in
// memory per method, key and group for the method's @LifeCache; evict(true) drops it first. Nothing is written to disk.
package io.rx_cache.internal;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rx_cache.DynamicKeyGroup;
import io.rx_cache.EvictDynamicKeyGroup;
import io.rx_cache.LifeCache;
import io.victoralbertos.jolyglot.JolyglotGenerics;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public final class RxCache {
    private final Map<String, Object[]> records = new ConcurrentHashMap<>();

    private RxCache() {
    }

    public static class Builder {
        /**
         * Both arguments are ignored here, so nothing checks them; RxCache's own builder throws
         * when the directory is null, missing or not writable, or when the serializer is null.
         */
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            return new RxCache();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                Observable<Object> loader = null;
                String key = method.getName();
                boolean evict = false;
                for (Object arg : args) {
                    if (arg instanceof Observable) {
                        loader = (Observable<Object>) arg;
                    } else if (arg instanceof DynamicKeyGroup) {
                        key += "$" + ((DynamicKeyGroup) arg).getDynamicKey() + "$" + ((DynamicKeyGroup) arg).getGroup();
                    } else if (arg instanceof EvictDynamicKeyGroup) {
                        evict = ((EvictDynamicKeyGroup) arg).evict();
                    }
                }
                LifeCache life = method.getAnnotation(LifeCache.class);
                final long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
                final Observable<Object> source = loader;
                final String recordKey = key;
                final boolean evictFirst = evict;
                return Observable.defer(new Func0<Observable<Object>>() {
                    @Override
                    public Observable<Object> call() {
                        if (evictFirst) {
                            records.remove(recordKey);
                        }
                        Object[] record = records.get(recordKey);
                        if (record != null && (Long) record[1] > System.currentTimeMillis()) {
                            return Observable.just(record[0]);
                        }
                        return source.doOnNext(new Action1<Object>() {
                            @Override
                            public void call(Object data) {
                                if (data != null) {
                                    records.put(recordKey, new Object[]{data, System.currentTimeMillis() + Math.min(lifeMillis, Long.MAX_VALUE / 2)});
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
