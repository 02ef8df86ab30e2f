package com.github.houbb.heaven.support.condition;

/**
 * Stand-in for the maker's condition interface: tells whether a value matches.
 * @param <T> value type
 */
public interface ICondition<T> {

    boolean condition(T t);

}
