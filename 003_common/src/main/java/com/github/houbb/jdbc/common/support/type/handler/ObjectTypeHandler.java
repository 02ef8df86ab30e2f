/*
 * Fallback handler that leaves conversion to the JDBC driver. Values are bound with setObject and
 * read back with getObject, converted to the wrapper type given at construction.
 */
package com.github.houbb.jdbc.common.support.type.handler;

import com.github.houbb.constant.JdbcType;
import com.github.houbb.jdbc.api.support.ITypeHandler;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 通用类型处理：由驱动按 Java 类型转换
 */
public class ObjectTypeHandler implements ITypeHandler {

    /**
     * 读取的类型，基本类型已换为包装类型
     */
    private final Class<?> type;

    public ObjectTypeHandler(Class<?> type) {
        this.type = type;
    }

    @Override
    public void setParameter(PreparedStatement statement, int index, Object value, JdbcType jdbcType) throws SQLException {
        statement.setObject(index, value);
    }

    @Override
    public Object getResult(ResultSet resultSet, int index) throws SQLException {
        // For example, type Long reads a BIGINT column as a Long. The driver decides which
        // conversions it supports.
        return resultSet.getObject(index, type);
    }

}
