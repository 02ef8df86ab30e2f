/*
 * Shared constants for the JDBC code: the integers 0 and 1, the primary key column name, the
 * space-padded AND and OR joiners for SQL conditions, and a default slow-log threshold.
 */
package com.github.houbb.jdbc.common.constant;

/**
 * jdbc 常量
 */
public final class JdbcConst {

    /**
     * Private constructor, so the class is never instantiated.
     */
    private JdbcConst() {
    }

    /**
     * 常量 0
     */
    public static final int ZERO = 0;

    /**
     *
     * 常量 1
     */
    public static final int ONE = 1;

    /**
     * 主键信息
     */
    public static final String ID = "id";

    /**
     * and
     */
    public static final String AND = " AND ";

    /**
     * or
     */
    public static final String OR = " OR ";

    // 默认慢日志阈值
    public static final long DEFAULT_SLOW_THRESHOLD = 1000L;
}
