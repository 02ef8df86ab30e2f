// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.util.util;

import com.github.houbb.heaven.support.condition.ICondition;
import com.github.houbb.heaven.support.handler.IHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's collection helpers.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * @param collection collection, may be null
     * @return true for null or empty
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T, R> List<R> toList(List<T> list, IHandler<? super T, R> handler) {
        List<R> results = new ArrayList<>(list.size());
        for (T t : list) {
            results.add(handler.handle(t));
        }
        return results;
    }

    /**
     * @param size count
     * @param value value
     * @param <T> type
     * @return a list holding the value size times
     */
    public static <T> List<T> fill(int size, T value) {
        return new ArrayList<>(Collections.nCopies(size, value));
    }

    public static String join(List<String> list, String separator) {
        return String.join(separator, list);
    }

    /**
     * @param list list
     * @param condition condition
     * @param <T> type
     * @return the elements that meet the condition, in order
     */
    public static <T> List<T> conditionList(List<T> list, ICondition<? super T> condition) {
        List<T> results = new ArrayList<>();
        for (T t : list) {
            if (condition.condition(t)) {
                results.add(t);
            }
        }
        return results;
    }

}
