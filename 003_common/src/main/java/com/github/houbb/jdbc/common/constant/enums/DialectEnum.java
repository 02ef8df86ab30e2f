package com.github.houbb.jdbc.common.constant.enums;

/**
 * 数据库方言
 */
public enum DialectEnum {
    /**
     * oracle
     */
    ORACLE,
    /**
     * mysql
     */
    MY_SQL,
    /**
     * sqlserver
     */
    SQL_SERVER
}
