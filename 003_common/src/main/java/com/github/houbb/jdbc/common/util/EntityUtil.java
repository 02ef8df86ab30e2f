/*
 * Derives table and column names from an entity class by turning its class name and field names
 * from camel case into lower case with underscores.
 */
package com.github.houbb.jdbc.common.util;

import com.github.houbb.heaven.util.lang.reflect.ClassUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 实体工具类
 */
public final class EntityUtil {

    private EntityUtil() {
    }

    /**
     * @param clazz 实体类
     * @return 表名：类名的小写下划线形式，如 UserInfo 为 user_info
     */
    public static String getTableName(Class<?> clazz) {
        // getSimpleName drops any enclosing class, so a nested MapperTest.UserInfo still maps to
        // user_info.
        return ColumnUtil.underline(clazz.getSimpleName());
    }

    /**
     * @param clazz 实体类
     * @return 小写列名与字段的映射
     */
    public static Map<String, Field> buildColumnMap(Class<?> clazz) {
        Map<String, Field> columnMap = new HashMap<>();
        // Fields come from ClassUtil.getAllFieldList. If two fields give the same column name, the
        // later one replaces the earlier in the map.
        for (Field field : ClassUtil.getAllFieldList(clazz)) {
            columnMap.put(ColumnUtil.getColumnName(field), field);
        }
        return columnMap;
    }

}
