package com.github.houbb.constant;

/**
 * Stand-in for the maker's constant: the kind of a statement.
 */
public enum OperateType {
    READ,
    EXECUTE
}
