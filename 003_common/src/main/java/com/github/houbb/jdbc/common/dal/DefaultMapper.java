/*
 * Runs SQL through JDBC for the mapper API. select and executeUpdate each open a new connection,
 * time the call, and report it to the interceptor before, after and on failure. executeBatch sends
 * plain SQL strings as one batch, optionally inside a transaction, and does not call the
 * interceptor.
 */
package com.github.houbb.jdbc.common.dal;

import com.github.houbb.constant.OperateType;
import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.support.ITypeHandlerRegister;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptor;
import com.github.houbb.jdbc.common.exception.JdbcRuntimeException;
import com.github.houbb.jdbc.common.support.handler.HandlerContext;
import com.github.houbb.jdbc.common.support.interceptor.InterceptorAfterContext;
import com.github.houbb.jdbc.common.support.interceptor.InterceptorBeforeContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.sql.DataSource;

/**
 * 默认实现
 *
 */
public class DefaultMapper extends AbstractMapper {


    public DefaultMapper(DataSource dataSource) {
        super(dataSource);
    }

    public DefaultMapper(DataSource dataSource, IInterceptor interceptor) {
        super(dataSource, interceptor);
    }

    /**
     * The before hook may replace the SQL, the parameters and the result handler; the statement
     * and handler use beforeContext values, not the arguments. Only the handler context's
     * prepareSql stays the caller's SQL: the page handler counts from it, without the LIMIT.
     */
    @Override
    public <R> R select(String prepareSql,
                               Class<?> clazz,
                               List<IPrepareInfo> prepareInfos,
                               IHandler<IHandlerContext, R> handler,
                               ITypeHandlerRegister register) {
        // 开始时间戳
        final long startMills = System.currentTimeMillis();
        InterceptorBeforeContext<R> beforeContext = new InterceptorBeforeContext<>();
        beforeContext.prepareInfos(prepareInfos)
                .sql(prepareSql)
                .type(OperateType.READ)
                .resultHandler(handler)
                .startMills(startMills);

        // The before hook runs outside the try. If it fails, no connection is opened,
        // interceptor.exception is not called, and the exception is not wrapped.
        interceptor.before(beforeContext);

        // After handle and the after hook return, the result set, statement and connection close
        // in that order. The handler must therefore read everything it needs inside handle.
        try (Connection connection = getConnection();
             PreparedStatement stmt = connection.prepareStatement(beforeContext.sql())) {
            initPrepareStatement(beforeContext.prepareInfos(), stmt);

            try (ResultSet resultSet = stmt.executeQuery()) {
                IHandlerContext context = HandlerContext.newInstance()
                        .resultSet(resultSet)
                        .preparedStatement(stmt)
                        .register(register)
                        .clazz(clazz)
                        .prepareInfos(beforeContext.prepareInfos())
                        .prepareSql(prepareSql)
                        .mapper(this);
                R result = beforeContext.resultHandler().handle(context);

                // 结束时间戳
                final long endMills = System.currentTimeMillis();
                // The after context carries only timing, the result and the operation type. The
                // value returned is whatever the after hook leaves in result.
                InterceptorAfterContext<R> afterContext = new InterceptorAfterContext<>();
                afterContext.endMills(endMills)
                        .startMills(startMills)
                        .result(result)
                        .type(OperateType.READ);
                interceptor.after(afterContext);

                return afterContext.result();
            }
        } catch (Exception e) {
            // Catching Exception covers JDBC errors, handler failures and after-hook failures
            // alike; each is reported once and then wrapped.
            interceptor.exception(e);

            throw new JdbcRuntimeException(e);
        }
    }

    @Override
    public int executeUpdate(String prepareSql, List<IPrepareInfo> prepareInfos) {
        // 开始时间戳
        final long startMills = System.currentTimeMillis();
        // No result handler is set, since an update has no rows to map.
        InterceptorBeforeContext<?> beforeContext = new InterceptorBeforeContext<>();
        beforeContext.prepareInfos(prepareInfos)
            .sql(prepareSql)
            .type(OperateType.EXECUTE)
            .startMills(startMills);

        interceptor.before(beforeContext);

        // The statement is built from the arguments, not from beforeContext, so the before hook
        // can see the SQL but does not change what runs.
        try (Connection connection = getConnection();
             PreparedStatement stmt = connection.prepareStatement(prepareSql)) {
            initPrepareStatement(prepareInfos, stmt);
            // update 语句总是返回 false
            stmt.execute();
            // Gives the affected row count for an update. By the JDBC contract it is -1 when the
            // SQL returned a result set instead.
            int count = stmt.getUpdateCount();
            // 结束时间戳
            final long endMills = System.currentTimeMillis();
            InterceptorAfterContext<Integer> afterContext = new InterceptorAfterContext<>();
            afterContext.startMills(startMills)
                    .endMills(endMills)
                    .result(count)
                    .type(OperateType.EXECUTE);
            // The count is returned directly, so a result set by the after hook is not used.
            interceptor.after(afterContext);

            return count;
        } catch (SQLException e) {
            interceptor.exception(e);
            throw new JdbcRuntimeException(e);
        }
    }

    @Override
    public int executeBatch(List<String> stringList, boolean enableTx) {
        try (Connection connection = getConnection()) {
            // With a transaction, auto-commit is turned off so that the whole batch commits
            // together, or is rolled back on SQLException.
            if (enableTx) {
                connection.setAutoCommit(false);
            }
            try (Statement statement = connection.createStatement()) {
                for (String sql : stringList) {
                    statement.addBatch(sql);
                }

                // Holds one count per added SQL string, in order, which calcCount then sums.
                int[] results = statement.executeBatch();
                if (enableTx) {
                    connection.commit();
                }

                return calcCount(results);
            } catch (SQLException e1) {
                if (enableTx) {
                    connection.rollback();
                }
                throw new JdbcRuntimeException(e1);
            }
        } catch (Exception exception) {
            throw new JdbcRuntimeException(exception);
        }
    }



}
