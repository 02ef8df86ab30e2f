// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.util.util;

/**
 * Stand-in for the maker's primitive array helpers.
 */
public final class ArrayPrimitiveUtil {

    private ArrayPrimitiveUtil() {
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

}
