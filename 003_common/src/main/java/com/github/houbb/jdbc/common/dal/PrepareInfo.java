/*
 * Mutable description of one placeholder binding: its position, value, type handler and JDBC type,
 * plus a column name and prepare type. Setters return this so calls can be chained. The mapper
 * reads the index, value, handler and JDBC type to bind the value into a PreparedStatement.
 */
package com.github.houbb.jdbc.common.dal;

import com.github.houbb.constant.JdbcType;
import com.github.houbb.constant.PrepareType;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.support.ITypeHandler;

public class PrepareInfo implements IPrepareInfo {

    private int parameterIndex;

    private Object value;

    private ITypeHandler typeHandler;

    private JdbcType jdbcType;

    private String columnName;

    private PrepareType prepareType;

    /**
     * All fields start unset: the index is 0 and the references are null. Callers set at least the
     * index, value and type handler before binding.
     */
    public static PrepareInfo newInstance() {
        return new PrepareInfo();
    }

    @Override
    public int parameterIndex() {
        return parameterIndex;
    }

    @Override
    public PrepareInfo parameterIndex(int parameterIndex) {
        this.parameterIndex = parameterIndex;
        return this;
    }

    @Override
    public Object value() {
        return value;
    }

    public PrepareInfo value(Object value) {
        this.value = value;
        return this;
    }

    @Override
    public ITypeHandler typeHandler() {
        return typeHandler;
    }

    @Override
    public PrepareInfo typeHandler(ITypeHandler typeHandler) {
        this.typeHandler = typeHandler;
        return this;
    }

    @Override
    public JdbcType jdbcType() {
        return jdbcType;
    }

    @Override
    public PrepareInfo jdbcType(JdbcType jdbcType) {
        this.jdbcType = jdbcType;
        return this;
    }

    @Override
    public String columnName() {
        return columnName;
    }

    public PrepareInfo columnName(String columnName) {
        this.columnName = columnName;
        return this;
    }

    public PrepareType prepareType() {
        return prepareType;
    }

    @Override
    public PrepareInfo prepareType(PrepareType prepareType) {
        this.prepareType = prepareType;
        return this;
    }


    @Override
    public String toString() {
        // Shows only the position and value, e.g. index 2 with value "abc" gives "2: abc"; a null
        // value prints as "null".
        return parameterIndex + ": " + value;
    }
}
