/*
 * Reads a count query's result as a Long by moving to the first row and returning its first
 * column. Any SQLException is wrapped in JdbcRuntimeException.
 */
package com.github.houbb.jdbc.common.support.handler;

import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;
import com.github.houbb.jdbc.common.exception.JdbcRuntimeException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 数量查询处理：第一行的第一列
 */
public class SelectCountHandler implements IHandler<IHandlerContext, Long> {

    @Override
    public Long handle(IHandlerContext context) {
        try {
            ResultSet resultSet = context.resultSet();
            // An aggregate count without GROUP BY yields exactly one row, so the result of next()
            // is not checked.
            resultSet.next();
            // By JDBC rules, getLong reads a SQL NULL as 0.
            return resultSet.getLong(1);
        } catch (SQLException e) {
            throw new JdbcRuntimeException(e);
        }
    }

}
