/*
 * Binds and reads Integer columns so that SQL NULL and Java null map to each other instead of
 * becoming 0.
 */
package com.github.houbb.jdbc.common.support.type.handler;

import com.github.houbb.constant.JdbcType;
import com.github.houbb.jdbc.api.support.ITypeHandler;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Integer 类型处理
 */
public class IntegerTypeHandler implements ITypeHandler {

    @Override
    public void setParameter(PreparedStatement statement, int index, Object value, JdbcType jdbcType) throws SQLException {
        if (value == null) {
            // Types.INTEGER tells the driver which SQL type the NULL has.
            statement.setNull(index, Types.INTEGER);
        } else {
            // A non-null value must be an Integer, or the cast fails.
            statement.setInt(index, (Integer) value);
        }
    }

    @Override
    public Integer getResult(ResultSet resultSet, int index) throws SQLException {
        // getInt returns 0 for NULL, so wasNull, checked right after this read, tells a real 0
        // from a NULL.
        int value = resultSet.getInt(index);
        return resultSet.wasNull() ? null : value;
    }

}
