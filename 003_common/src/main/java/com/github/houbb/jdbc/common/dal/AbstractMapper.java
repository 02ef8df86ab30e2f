/*
 * Base mapper that turns short query and update calls into the full select, executeUpdate and
 * executeBatch forms, which a subclass implements. The short forms fill in defaults: an empty
 * parameter list, a row handler wrapped in a one-row or list handler, and a new
 * DefaultTypeHandlerRegister on each call. The class also holds the data source and interceptor
 * that the subclass uses, and offers helpers to open and close connections, bind placeholder
 * values and sum batch row counts. Connections come from the data source on each call and belong
 * to the caller that opened them.
 */
package com.github.houbb.jdbc.common.dal;

import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.heaven.util.common.ArgUtil;
import com.github.houbb.heaven.util.util.ArrayPrimitiveUtil;
import com.github.houbb.heaven.util.util.CollectionUtil;
import com.github.houbb.jdbc.api.dal.IMapper;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.support.ITypeHandler;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptor;
import com.github.houbb.jdbc.common.exception.JdbcRuntimeException;
import com.github.houbb.jdbc.common.support.handler.ResultSetClassHandler;
import com.github.houbb.jdbc.common.support.handler.ResultSetMapHandler;
import com.github.houbb.jdbc.common.support.handler.SelectCountHandler;
import com.github.houbb.jdbc.common.support.handler.SelectListHandler;
import com.github.houbb.jdbc.common.support.handler.SelectOneHandler;
import com.github.houbb.jdbc.common.support.interceptor.Interceptors;
import com.github.houbb.jdbc.common.support.type.register.DefaultTypeHandlerRegister;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public abstract class AbstractMapper implements IMapper {

    /**
     * 数据源
     */
    protected final DataSource dataSource;

    /**
     * 拦截器
     */
    protected final IInterceptor interceptor;

    /**
     * Uses the interceptor from Interceptors.defaults(), so a mapper always has one.
     */
    public AbstractMapper(DataSource dataSource) {
        this(dataSource, Interceptors.defaults());
    }

    /**
     * Both arguments are checked here, so subclasses can use the fields without null checks.
     */
    public AbstractMapper(DataSource dataSource, IInterceptor interceptor) {
        ArgUtil.notNull(dataSource, "dataSource");
        ArgUtil.notNull(interceptor, "interceptor");

        this.dataSource = dataSource;
        this.interceptor = interceptor;
    }

    /**
     * The given handler maps a row; SelectOneHandler wraps it before the full select runs.
     */
    public <T> T selectOne(String sql, Class<?> clazz, List<IPrepareInfo> prepareInfos, IHandler<IHandlerContext, T> handler) {
        IHandler<IHandlerContext, T> oneHandler = new SelectOneHandler<>(handler);
        return select(sql, clazz, prepareInfos, oneHandler, new DefaultTypeHandlerRegister());
    }

    /**
     * Rows are mapped to clazz by ResultSetClassHandler.
     */
    public <T> T selectOne(String sql, Class<?> clazz, List<IPrepareInfo> prepareInfos) {
        IHandler<IHandlerContext, T> handler = new ResultSetClassHandler<>();
        return selectOne(sql, clazz, prepareInfos, handler);
    }

    public <T> T selectOne(String sql, Class<?> clazz) {
        return selectOne(sql, clazz, Collections.<IPrepareInfo>emptyList());
    }

    /**
     * Map.class is passed as the class, and ResultSetMapHandler builds the map that is returned.
     */
    public Map<String,Object> selectOneMap(String sql) {
        IHandler<IHandlerContext, Map<String,Object>> handler = new ResultSetMapHandler();
        return selectOne(sql, Map.class, Collections.<IPrepareInfo>emptyList(), handler);
    }

    /**
     * Runs with no placeholder values; each row becomes a map from ResultSetMapHandler inside
     * SelectListHandler.
     */
    public List<Map<String, Object>> selectListMap(String querySql) {
        List<IPrepareInfo> prepareInfos = new ArrayList<>();
        SelectListHandler<Map<String, Object>> handler = new SelectListHandler<>(new ResultSetMapHandler());
        return selectList(querySql, Map.class, prepareInfos, handler);
    }

    public <T> List<T> selectList(String sql, Class<T> tClass) {
        List<IPrepareInfo> prepareInfos = new ArrayList<>();
        return selectList(sql, tClass, prepareInfos);
    }

    public <T> List<T> selectList(String prepareSql, Class<?> clazz, List<IPrepareInfo> prepareInfos) {
        // The no-argument SelectListHandler supplies its own row mapping for clazz.
        IHandler<IHandlerContext, List<T>> listIHandler = new SelectListHandler<>();
        return selectList(prepareSql, clazz, prepareInfos, listIHandler);
    }

    /**
     * The row handler is wrapped in SelectListHandler, and the query runs with no placeholder
     * values.
     */
    public <T> List<T> selectList(String sql, Class<?> clazz, IHandler<IHandlerContext, T> handler) {
        IHandler<IHandlerContext, List<T>> listIHandler = new SelectListHandler<>(handler);
        return selectList(sql, clazz, Collections.<IPrepareInfo>emptyList(), listIHandler);
    }

    public <T> List<T> selectList(String prepareSql, Class<?> clazz, List<IPrepareInfo> prepareInfos, IHandler<IHandlerContext, List<T>> handler) {
        return select(prepareSql, clazz, prepareInfos, handler, new DefaultTypeHandlerRegister());
    }

    /**
     * Passes null for the class, because SelectCountHandler produces a Long and maps no rows to a
     * class.
     */
    public Long selectCount(String prepareSql, List<IPrepareInfo> prepareInfos) {
        return select(prepareSql, null, prepareInfos, new SelectCountHandler(), new DefaultTypeHandlerRegister());
    }

    public Long selectCount(String prepareSql) {
        return selectCount(prepareSql, Collections.<IPrepareInfo>emptyList());
    }

    /**
     * Passes null for both the class and the parameter list, so the SQL runs with nothing bound.
     */
    public <R> R select(String sql, IHandler<IHandlerContext, R> handler) {
        return select(sql, null, null, handler, new DefaultTypeHandlerRegister());
    }

    /**
     * 插入或更新
     * @param sql SQL
     * @return 影响数目
     */
    public int executeUpdate(String sql) {
        return executeUpdate(sql, Collections.<IPrepareInfo>emptyList());
    }

    /**
     * The batch runs without a transaction.
     */
    public int executeBatch(List<String> stringList) {
        return executeBatch(stringList, false);
    }

    public DatabaseMetaData metadata() {
        // Opens its own connection and leaves it open for the metadata; the caller closes it through
        // getConnection() of the result.
        try {
            return getConnection().getMetaData();
        } catch (SQLException e) {
            throw new JdbcRuntimeException(e);
        }
    }

    public String databaseName() {
        // try-with-resources closes this connection before the catalog name is returned.
        try (Connection connection = getConnection()) {
            return connection.getCatalog();
        } catch (SQLException e) {
            throw new JdbcRuntimeException(e);
        }
    }

    /**
     * 获取连接
     * @return 连接
     */
    protected Connection getConnection() {
        // Each call takes a new connection from the data source, and the caller must close it.
        try {
            return dataSource.getConnection();
        } catch (SQLException e) {
            throw new JdbcRuntimeException(e);
        }
    }

    /**
     * 关闭连接
     * @param connection 连接
     */
    protected void closeConnection(final Connection connection) {
        try {
            // Null or already closed connections are skipped, so calling this twice is harmless.
            if (connection != null
                    && !connection.isClosed()) {
                connection.close();
            }
        } catch (SQLException e) {
            throw new JdbcRuntimeException(e);
        }
    }


    /**
     * 计算 int
     * @param ints int
     * @return 结果
     */
    protected int calcCount(int[] ints) {
        int count = 0;

        // An array reported empty gives 0 without looping.
        if(ArrayPrimitiveUtil.isEmpty(ints)) {
            return count;
        }

        // Row counts are summed, e.g. {1, 2, 0} gives 3; the negative SUCCESS_NO_INFO and
        // EXECUTE_FAILED carry no count and add nothing.
        for(int i : ints) {
            count += Math.max(i, 0);
        }

        return count;
    }

    /**
     * 初始化 PreparedStatement
     * @param stmt statement
     * @param prepareInfos 参数信息
     */
    protected void initPrepareStatement(List<IPrepareInfo> prepareInfos,
                                        final PreparedStatement stmt) {
        try {
            // With no parameters the statement is left as prepared, and nothing is bound.
            if(CollectionUtil.isEmpty(prepareInfos)) {
                return;
            }

            // 初始化设置占位符参数
            for(IPrepareInfo p : prepareInfos) {
                ITypeHandler typeHandler = p.typeHandler();

                // Each PrepareInfo must carry a type handler. Its index is passed through
                // unchanged, so it must match the placeholder numbering of the statement. Only
                // SQLException is wrapped in JdbcRuntimeException.
                typeHandler.setParameter(stmt, p.parameterIndex(), p.value(), p.jdbcType());
            }
        } catch (SQLException throwables) {
            throw new JdbcRuntimeException(throwables);
        }
    }


}
