// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.constant;

/**
 * Stand-in for the maker's constant: the kind of a statement.
 */
public enum OperateType {
    READ,
    EXECUTE
}
