// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.util.guava;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's collection factories.
 */
public final class Guavas {

    private Guavas() {
    }

    public static <E> List<E> newArrayList() {
        return new ArrayList<>();
    }

    public static <E> List<E> newArrayList(int initialCapacity) {
        return new ArrayList<>(initialCapacity);
    }

}
