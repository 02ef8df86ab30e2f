/*
 * Collects every remaining row of the context's ResultSet into a list, passing each row to a row
 * handler, which is ResultSetClassHandler by default. This class advances the cursor itself, so
 * the row handler must only read the current row and must not call next().
 */
package com.github.houbb.jdbc.common.support.handler;

import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.heaven.util.guava.Guavas;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;
import com.github.houbb.jdbc.common.exception.JdbcRuntimeException;

import java.sql.SQLException;
import java.util.List;

/**
 * 结果处理
 *
 */
public class SelectListHandler<T>
        implements IHandler<IHandlerContext, List<T>> {

    private final IHandler<IHandlerContext, T> handler;

    public SelectListHandler() {
        this.handler = new ResultSetClassHandler<>();
    }

    public SelectListHandler(IHandler<IHandlerContext, T> handler) {
        this.handler = handler;
    }

    @Override
    public List<T> handle(IHandlerContext context) {
        try {
            // A new list is built on every call.
            List<T> list = Guavas.newArrayList();

            // 一行行的读取所有数据
            while(context.resultSet().next()) {
                T instance = handler.handle(context);
                list.add(instance);
            }
            return list;
        } catch (SQLException e) {
            throw new JdbcRuntimeException(e);
        }
    }

}
