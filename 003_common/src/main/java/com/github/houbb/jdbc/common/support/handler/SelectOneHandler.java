/*
 * Reads at most one row through a row handler, ResultSetClassHandler by default, and returns it,
 * or returns null when the result set has no rows.
 */
package com.github.houbb.jdbc.common.support.handler;

import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;
import com.github.houbb.jdbc.common.exception.JdbcRuntimeException;

import java.sql.SQLException;

/**
 * select one 查询处理
 *
 */
public class SelectOneHandler<T>
        implements IHandler<IHandlerContext, T> {

    private final IHandler<IHandlerContext, T> handler;

    public SelectOneHandler() {
        this.handler = new ResultSetClassHandler<>();
    }

    public SelectOneHandler(IHandler<IHandlerContext, T> handler) {
        this.handler = handler;
    }

    @Override
    public T handle(IHandlerContext context) {
        try {
            int count = 0;
            // Stays null when the first next() returns false.
            T instance = null;

            // 一行行的读取所有数据
            while(context.resultSet().next()) {
                instance = handler.handle(context);
                // The check runs after the second row has already been mapped: with one row count
                // ends at 1 and that instance is returned, while a second row raises count to 2
                // and throws.
                if(++count > 1) {
                    throw new JdbcRuntimeException("Select one expect one result, but found more than 1.");
                }
            }
            return instance;
        } catch (SQLException e) {
            throw new JdbcRuntimeException(e);
        }
    }

}
