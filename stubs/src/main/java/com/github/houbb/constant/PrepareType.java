// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.constant;

/**
 * Stand-in for the maker's constant: the part of a statement a parameter belongs to.
 */
public enum PrepareType {
    WHERE
}
