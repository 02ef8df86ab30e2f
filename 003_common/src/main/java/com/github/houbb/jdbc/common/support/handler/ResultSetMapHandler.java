/*
 * Turns the row the ResultSet cursor is on into a HashMap from column name to the value getObject
 * returns for it. Like the class-based handler, it only reads the current row and leaves calling
 * next() to its caller.
 */
package com.github.houbb.jdbc.common.support.handler;

import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.heaven.util.lang.ObjectUtil;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;
import com.github.houbb.jdbc.common.exception.JdbcRuntimeException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 结果 集 处理
 *
 */
public class ResultSetMapHandler
        implements IHandler<IHandlerContext, Map<String,Object>> {

    @Override
    public Map<String,Object> handle(IHandlerContext context) {
        try {
            ResultSet resultSet = context.resultSet();

            // With no ResultSet the result is null, not an empty map.
            if(ObjectUtil.isNull(resultSet)) {
                return null;
            }

            // A new map for each call, so each row gets a map of its own.
            Map<String,Object> instance = new HashMap<>();

            ResultSetMetaData metaData = resultSet.getMetaData();
            // 总的列数
            int countTotal = metaData.getColumnCount();
            // 获取每一列的数据。ps: 下标从 1 开始
            // TODO: 但是列存在复写的情况
            for(int i = 1; i <= countTotal; i++) {
                // Names are kept exactly as the driver reports them, not lowercased; when two
                // columns have the same name, the later column's value replaces the earlier one in
                // the map.
                String name = metaData.getColumnName(i);
                Object value = resultSet.getObject(i);

                instance.put(name, value);
            }

            return instance;
        } catch (SQLException e) {
            throw new JdbcRuntimeException(e);
        }
    }

}
