// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.constant;

/**
 * Stand-in for the maker's constant: where a like pattern takes its '%'.
 */
public enum LikeType {
    /**
     * '%' on both sides
     */
    BOTH,
    /**
     * '%' on the left only: the value ends the text
     */
    LEFT,
    /**
     * '%' on the right only: the value starts the text
     */
    RIGHT;

    /**
     * @param likeType like type
     * @return the SQL after "like", with one "?" for the value
     */
    public static String likeTemplate(LikeType likeType) {
        switch (likeType) {
            case LEFT:
                return " CONCAT('%', ?) ";
            case RIGHT:
                return " CONCAT(?, '%') ";
            default:
                return " CONCAT('%', ?, '%') ";
        }
    }
}
