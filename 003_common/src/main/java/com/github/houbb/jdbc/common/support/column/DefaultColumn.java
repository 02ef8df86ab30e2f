/*
 * Holds the description of one mapped column: its reflected field, a name, a Java type, a value,
 * an ignore flag, a JDBC type and a prepare type. Each setter stores its argument and returns the
 * same instance, so calls can be chained, and each no-argument method of the same name reads the
 * value back. Nothing is validated or derived, so a field that was never set stays null, or false
 * for ignore.
 */
package com.github.houbb.jdbc.common.support.column;

import com.github.houbb.constant.JdbcType;
import com.github.houbb.constant.PrepareType;
import com.github.houbb.jdbc.api.support.IColumn;

import java.lang.reflect.Field;

/**
 * 默认列信息
 *
 */
public class DefaultColumn implements IColumn {

    /**
     * Reflected field this column maps to; name and type are set separately and are not read from
     * it.
     */
    private Field field;

    private String name;

    private Class<?> type;

    /**
     * Stored by reference, so a mutable object changed by the caller afterwards is what value()
     * then returns.
     */
    private Object value;

    /**
     * 是否忽略
     */
    private boolean ignore;

    /**
     * jdbc 类型
     */
    private JdbcType jdbcType;

    /**
     * 准备类型
     */
    private PrepareType prepareType;

    public DefaultColumn field(Field field) {
        this.field = field;
        return this;
    }

    public DefaultColumn name(String name) {
        this.name = name;
        return this;
    }

    public DefaultColumn value(Object value) {
        this.value = value;
        return this;
    }

    public Field field() {
        return field;
    }

    public String name() {
        return name;
    }

    /**
     * Returns the raw Class, although the field is declared Class<?>.
     */
    public Class type() {
        return type;
    }

    public Object value() {
        return value;
    }

    public DefaultColumn type(Class<?> type) {
        this.type = type;
        return this;
    }

    public boolean ignore() {
        return ignore;
    }

    public DefaultColumn ignore(boolean ignore) {
        this.ignore = ignore;
        return this;
    }

    public JdbcType jdbcType() {
        return jdbcType;
    }

    public DefaultColumn jdbcType(JdbcType jdbcType) {
        this.jdbcType = jdbcType;
        return this;
    }

    public PrepareType prepareType() {
        return prepareType;
    }

    @Override
    public DefaultColumn prepareType(PrepareType prepareType) {
        this.prepareType = prepareType;
        return this;
    }

}
