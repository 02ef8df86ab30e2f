/*
 * Describes one mapped entity: the Java class, a name and the list of its column descriptors, all
 * set through chained setters after newInstance(). The column list is stored and returned as the
 * same reference, so a change made through either side is seen by both. toString prints each
 * column through its own toString.
 */
package com.github.houbb.jdbc.common.support.entity;

import com.github.houbb.jdbc.api.support.IColumn;
import com.github.houbb.jdbc.api.support.IEntity;

import java.util.List;

/**
 * 默认实体实现
 *
 */
public class DefaultEntity implements IEntity {

    /**
     * Kept apart from name, which is not derived from this class.
     */
    private Class<?> clazz;

    /**
     * 名称
     */
    private String name;

    /**
     * 列属性信息
     */
    private List<IColumn> columns;

    public static DefaultEntity newInstance() {
        return new DefaultEntity();
    }

    public Class<?> clazz() {
        return clazz;
    }

    public DefaultEntity clazz(Class<?> clazz) {
        this.clazz = clazz;
        return this;
    }

    public String name() {
        return name;
    }

    public DefaultEntity name(String name) {
        this.name = name;
        return this;
    }

    public List<IColumn> columns() {
        return columns;
    }

    public DefaultEntity columns(List<IColumn> columns) {
        this.columns = columns;
        return this;
    }

    @Override
    public String toString() {
        return "DefaultEntity{" +
                "clazz=" + clazz +
                ", name='" + name + '\'' +
                ", columns=" + columns +
                '}';
    }

}
