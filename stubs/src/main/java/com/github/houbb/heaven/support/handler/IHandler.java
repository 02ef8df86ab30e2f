// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.support.handler;

/**
 * Stand-in for the maker's handler interface: turns one value into another.
 * @param <T> input
 * @param <R> result
 */
public interface IHandler<T, R> {

    R handle(T t);

}
