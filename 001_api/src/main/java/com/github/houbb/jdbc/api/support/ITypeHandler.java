package com.github.houbb.jdbc.api.support;

import com.github.houbb.constant.JdbcType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 类型处理
 */
public interface ITypeHandler {

    /**
     * 设置参数
     * @param statement 语句
     * @param index 下标，从 1 开始
     * @param value 值
     * @param jdbcType jdbc 类型
     * @throws SQLException 异常
     */
    void setParameter(PreparedStatement statement, int index, Object value, JdbcType jdbcType) throws SQLException;

    /**
     * 获取结果
     * @param resultSet 结果集
     * @param index 下标，从 1 开始
     * @return 结果
     * @throws SQLException 异常
     */
    Object getResult(ResultSet resultSet, int index) throws SQLException;

}
