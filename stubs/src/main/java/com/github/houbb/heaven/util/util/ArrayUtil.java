// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.util.util;

/**
 * Stand-in for the maker's array helpers.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

}
