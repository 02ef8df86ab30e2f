/*
 * Builds one column description per field of a class. Fields come from ClassUtil, each is named
 * through ColumnUtil and recorded with its declared type. When the eager flag is set, the field's
 * value is also read from the given object. The class, object and flag arrive together as one
 * tuple.
 */
package com.github.houbb.jdbc.common.support.column;

import com.github.houbb.heaven.annotation.ThreadSafe;
import com.github.houbb.heaven.response.exception.CommonRuntimeException;
import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.heaven.support.tuple.impl.Ternary;
import com.github.houbb.heaven.util.guava.Guavas;
import com.github.houbb.heaven.util.lang.reflect.ClassUtil;
import com.github.houbb.jdbc.api.support.IColumn;
import com.github.houbb.jdbc.common.util.ColumnUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Table 内部字段属性
 */
@ThreadSafe
public class ColumnHandler<E> implements IHandler<Ternary<Class, E, Boolean>, List<IColumn>> {

    @Override
    public List<IColumn> handle(Ternary<Class, E, Boolean> tuples) {
        Class aClass = tuples.getValueOne();
        E object = tuples.getValueTwo();
        // The if check unboxes this flag, so a null flag raises NullPointerException. The object
        // is only read when the flag is true.
        Boolean eager = tuples.getValueThree();

        // 构建信息
        final List<Field> fieldList = ClassUtil.getAllFieldList(aClass);
        // Sized to the field count because each field yields exactly one column, kept in the order
        // ClassUtil returns.
        final List<IColumn> columnList = Guavas.newArrayList(fieldList.size());
        try {
            for(Field field : fieldList) {
                DefaultColumn column = new DefaultColumn();
                String columnName = ColumnUtil.getColumnName(field);
                column.field(field).name(columnName).type(field.getType());
                // 是否需要获取对应的属性值
                if(eager) {
                    // 私有字段
                    field.setAccessible(true);
                    Object value = field.get(object);
                    column.value(value);
                }
                columnList.add(column);
            }
        } catch (IllegalAccessException e) {
            // An access failure is rethrown unchecked, so callers never receive a partly built
            // list.
            throw new CommonRuntimeException(e);
        }

        return columnList;
    }

}
