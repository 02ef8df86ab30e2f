// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.constant;

/**
 * Stand-in for the maker's constant: the JDBC type a parameter may carry. The code passes it on
 * and reads no constant of it.
 */
public enum JdbcType {
}
