// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.support.condition;

/**
 * Stand-in for the maker's condition interface: tells whether a value matches.
 * @param <T> value type
 */
public interface ICondition<T> {

    boolean condition(T t);

}
