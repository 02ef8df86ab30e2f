/*
 * Maps the row the ResultSet cursor is on onto a new instance of the context's class. It gets a
 * column-name-to-field map from EntityUtil, creates the instance reflectively, then walks the
 * result columns, matches each to a field, and reads its value with the type handler the register
 * returns for that field's type. It never calls next(), so SelectListHandler or SelectOneHandler
 * must position the cursor first.
 */
package com.github.houbb.jdbc.common.support.handler;

import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.heaven.util.lang.ObjectUtil;
import com.github.houbb.heaven.util.lang.reflect.ClassUtil;
import com.github.houbb.jdbc.api.support.ITypeHandler;
import com.github.houbb.jdbc.api.support.ITypeHandlerRegister;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;
import com.github.houbb.jdbc.common.exception.JdbcRuntimeException;
import com.github.houbb.jdbc.common.util.EntityUtil;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Map;

/**
 * 结果处理
 *
 */
public class ResultSetClassHandler<T>
        implements IHandler<IHandlerContext, T> {

    @Override
    public T handle(IHandlerContext context) {
        try {
            ITypeHandlerRegister register = context.register();
            Class<?> tClass = context.clazz();
            ResultSet resultSet = context.resultSet();

            // With no ResultSet the result is null, not an empty instance.
            if(ObjectUtil.isNull(resultSet)) {
                return null;
            }

            // 列信息 map
            Map<String, Field> columnMap = EntityUtil.buildColumnMap(tClass);
            T instance = (T) ClassUtil.newInstance(tClass);

            ResultSetMetaData metaData = resultSet.getMetaData();
            // 总的列数
            int countTotal = metaData.getColumnCount();
            // 获取每一列的数据。ps: 下标从 1 开始
            // TODO: 但是列存在复写的情况
            for(int i = 1; i <= countTotal; i++) {
                // The column name is lowercased before lookup, so a column reported as USER_NAME
                // matches only the map key user_name.
                String name = metaData.getColumnName(i).toLowerCase();
                Field field = columnMap.get(name);
                // Columns with no matching field are skipped, so extra columns in the query leave
                // the instance unchanged.
                if(!ObjectUtil.isNull(field)) {
                    // Lets private fields be written by reflection.
                    field.setAccessible(true);

                    // The handler is chosen by the field's Java type, not by the column's SQL
                    // type.
                    ITypeHandler typeHandler = register.getTypeHandler(field.getType());
                    Object value = typeHandler.getResult(resultSet, i);

                    field.set(instance, value);
                }
            }

            return instance;
        } catch (SQLException | IllegalAccessException e) {
            throw new JdbcRuntimeException(e);
        }
    }

}
