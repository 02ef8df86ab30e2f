// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.support.instance.impl;

import com.github.houbb.heaven.util.lang.reflect.ClassUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Stand-in for the maker's instance holder: one shared instance per class.
 */
public final class Instances {

    private static final ConcurrentMap<Class<?>, Object> SINGLETONS = new ConcurrentHashMap<>();

    private Instances() {
    }

    /**
     * @param clazz class with a no-arg constructor
     * @param <T> type
     * @return the one instance of the class, made on first use
     */
    @SuppressWarnings("unchecked")
    public static <T> T singleton(Class<T> clazz) {
        return (T) SINGLETONS.computeIfAbsent(clazz, ClassUtil::newInstance);
    }

}
