// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.util.lang;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the maker's string helpers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @param list parts
     * @return the parts joined with ","
     */
    public static String join(List<String> list) {
        return String.join(",", list);
    }

    public static String join(String[] array) {
        return join(Arrays.asList(array));
    }

}
