// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.util.lang;

/**
 * Stand-in for the maker's object checks.
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

}
