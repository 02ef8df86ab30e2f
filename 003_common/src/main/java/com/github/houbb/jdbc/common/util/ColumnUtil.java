package com.github.houbb.jdbc.common.util;

import java.lang.reflect.Field;

/**
 * 列工具类
 */
public final class ColumnUtil {

    private ColumnUtil() {
    }

    /**
     * @param field 字段
     * @return 列名：字段名的小写下划线形式，如 createTime 为 create_time
     */
    public static String getColumnName(Field field) {
        return underline(field.getName());
    }

    /**
     * 驼峰转为小写下划线，如 UserInfo 为 user_info
     * @param name 名称
     * @return 结果
     */
    static String underline(String name) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c) && i > 0) {
                builder.append('_');
            }
            builder.append(Character.toLowerCase(c));
        }
        return builder.toString();
    }

}
