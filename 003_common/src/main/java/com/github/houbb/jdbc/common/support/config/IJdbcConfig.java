package com.github.houbb.jdbc.common.support.config;

/**
 * jdbc 配置
 *
 */
public interface IJdbcConfig {

    /**
     * 驱动类名称
     * @return 驱动类名称
     */
    String driverClass();

    /**
     * url 信息
     * @return 信息
     */
    String url();

    /**
     * 用户名
     * @return 用户名称
     */
    String username();

    /**
     * 密码
     * @return 密码
     */
    String password();

}
