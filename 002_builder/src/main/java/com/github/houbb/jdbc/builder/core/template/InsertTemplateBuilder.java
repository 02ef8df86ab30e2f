/*
 * Builds a parameterized INSERT statement for any object. The entity handler supplies the table
 * name from the object's class, and the column handler lists its columns. The column names and an
 * equal number of "?" placeholders are then formatted into the insert template.
 */
package com.github.houbb.jdbc.builder.core.template;

import com.github.houbb.heaven.annotation.ThreadSafe;
import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.heaven.support.tuple.impl.Ternary;
import com.github.houbb.heaven.util.util.CollectionUtil;
import com.github.houbb.jdbc.api.support.IColumn;
import com.github.houbb.jdbc.api.support.IEntity;
import com.github.houbb.jdbc.builder.api.TemplateBuilder;
import com.github.houbb.jdbc.builder.constant.SqlTemplate;
import com.github.houbb.jdbc.common.support.column.ColumnHandler;
import com.github.houbb.jdbc.common.support.entity.EntityHandler;

import java.util.List;

@ThreadSafe
public class InsertTemplateBuilder implements TemplateBuilder {

    @Override
    public <E> String build(E element) {
        // The element must be non-null, because calling getClass on null throws a
        // NullPointerException before any handler runs.
        Class aClass = element.getClass();

        IEntity entity = Instances.singleton(EntityHandler.class)
                .handle(aClass);
        String tableName = entity.name();
        
        // 元素类型-元素数据-布尔参数（此处为 false）
        Ternary<Class, E, Boolean> ternary = Ternary.of(aClass, element, false);
        // The third tuple value, false, is passed through unchanged, and how it affects the
        // returned columns is decided inside ColumnHandler.
        List<IColumn> columnList = Instances.singleton(ColumnHandler.class)
                .handle(ternary);

        // 列内容
        List<String> columnNames = CollectionUtil.toList(columnList, new IHandler<IColumn, String>() {
            @Override
            public String handle(IColumn iColumn) {
                return iColumn.name();
            }
        });

        // 占位符，数量与列的数量一致
        List<String> valueTemplates = CollectionUtil.fill(columnNames.size(), "?");

        // Names and placeholders are both joined with "," in matching order, so columns id and
        // name produce "INSERT INTO user ( id,name ) VALUES (?,?)".
        String columns = CollectionUtil.join(columnNames, ",");
        String values = CollectionUtil.join(valueTemplates, ",");

        // 计算模板
        return String.format(SqlTemplate.INSERT, tableName, columns, values);
    }

}
