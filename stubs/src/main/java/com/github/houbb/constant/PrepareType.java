package com.github.houbb.constant;

/**
 * Stand-in for the maker's constant: the part of a statement a parameter belongs to.
 */
public enum PrepareType {
    WHERE
}
