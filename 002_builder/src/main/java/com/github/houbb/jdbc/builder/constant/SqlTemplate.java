package com.github.houbb.jdbc.builder.constant;

/**
 * sql 语句模板类
 *
 */
public class SqlTemplate {

    /**
     * 插入模板
     * 1. 表名
     * 2. 列名
     * 3. 占位符
     */
    public static final String INSERT = "INSERT INTO %s ( %s ) VALUES (%s)";

}
