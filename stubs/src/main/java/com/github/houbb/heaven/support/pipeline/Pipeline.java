// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.support.pipeline;

import java.util.List;

/**
 * Stand-in for the maker's pipeline: an ordered list of parts.
 * @param <T> part type
 */
public interface Pipeline<T> {

    /**
     * Adds a part at the end.
     * @param t part
     * @return this
     */
    Pipeline<T> addLast(T t);

    /**
     * @return the parts in the order they were added
     */
    List<T> list();

}
