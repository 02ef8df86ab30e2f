/*
 * Carries one column's type name, set and read through a plain getter and setter.
 */
package com.github.houbb.jdbc.metadata.dto;

/**
 * 表字段信息
 */
public class TableField {

    /**
     * 字段类型名称，如 timestamp(6)、date
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
