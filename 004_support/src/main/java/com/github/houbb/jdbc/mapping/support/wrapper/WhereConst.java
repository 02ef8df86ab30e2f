package com.github.houbb.jdbc.mapping.support.wrapper;

/**
 * where 语句常量
 *
 */
public final class WhereConst {

    /**
     * 1 = 1
     */
    public static final String ONE_E_ONE = " 1 = 1 ";

    /**
     * AND
     */
    public static final String AND = " AND ";

    /**
     * OR
     */
    public static final String OR = " OR ";


}
