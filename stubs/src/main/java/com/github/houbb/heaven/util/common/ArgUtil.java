// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.util.common;

/**
 * Stand-in for the maker's argument checks.
 */
public final class ArgUtil {

    private ArgUtil() {
    }

    public static void notNull(Object object, String name) {
        if (object == null) {
            throw new IllegalArgumentException(name + " can not be null!");
        }
    }

    public static void notEmpty(Object[] array, String name) {
        if (array == null || array.length == 0) {
            throw new IllegalArgumentException(name + " can not be empty!");
        }
    }

}
