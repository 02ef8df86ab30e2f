package com.github.houbb.jdbc.metadata.constants;

/**
 * 数据库类型
 */
public enum DbType {
    /**
     * oracle
     */
    ORACLE,
    /**
     * mysql
     */
    MYSQL
}
