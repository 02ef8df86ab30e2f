// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.support.pipeline.impl;

import com.github.houbb.heaven.support.pipeline.Pipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's list-backed pipeline.
 * @param <T> part type
 */
public class DefaultPipeline<T> implements Pipeline<T> {

    private final List<T> list = new ArrayList<>();

    @Override
    public Pipeline<T> addLast(T t) {
        list.add(t);
        return this;
    }

    @Override
    public List<T> list() {
        return list;
    }

}
