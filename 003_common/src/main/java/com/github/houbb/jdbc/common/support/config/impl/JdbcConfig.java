/*
 * Holds four connection settings, namely driver class name, URL, user name and password, and
 * exposes them through IJdbcConfig. The values can be given all at once through the four-argument
 * constructor, or one by one through chained setters after newInstance(); any value that is not
 * set stays null.
 */
package com.github.houbb.jdbc.common.support.config.impl;

import com.github.houbb.jdbc.common.support.config.IJdbcConfig;

/**
 * jdbc 配置
 *
 */
public class JdbcConfig implements IJdbcConfig {

    /**
     * 驱动类
     */
    private String driverClass;

    /**
     * url
     */
    private String url;

    /**
     * 用户名
     */
    private String username;

    /**
     * 密码
     */
    private String password;

    /**
     * Used by newInstance(); every setting starts as null until its setter is called.
     */
    public JdbcConfig() {
    }

    /**
     * Arguments go in the order driver class, URL, user name, password; since all four are
     * strings, swapping two of them still compiles but stores them in the wrong fields.
     */
    public JdbcConfig(String driverClass, String url, String username, String password) {
        this.driverClass = driverClass;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public static JdbcConfig newInstance() {
        return new JdbcConfig();
    }

    @Override
    public String driverClass() {
        return driverClass;
    }

    /**
     * Each setter returns this, so a whole config can be built in one expression.
     */
    public JdbcConfig driverClass(String driverClass) {
        this.driverClass = driverClass;
        return this;
    }

    @Override
    public String url() {
        return url;
    }

    public JdbcConfig url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String username() {
        return username;
    }

    public JdbcConfig username(String username) {
        this.username = username;
        return this;
    }

    @Override
    public String password() {
        return password;
    }

    public JdbcConfig password(String password) {
        this.password = password;
        return this;
    }

}
