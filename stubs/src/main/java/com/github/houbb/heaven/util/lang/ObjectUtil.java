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
