package com.github.houbb.jdbc.api.dal;

import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.jdbc.api.support.ITypeHandlerRegister;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;

import java.sql.DatabaseMetaData;
import java.util.List;
import java.util.Map;

/**
 * 映射接口
 */
public interface IMapper {

    /**
     * 查询
     * @param prepareSql SQL
     * @param clazz 类型
     * @param prepareInfos 参数信息
     * @param handler 结果处理
     * @param register 类型处理注册
     * @param <R> 结果类型
     * @return 结果
     */
    <R> R select(String prepareSql, Class<?> clazz, List<IPrepareInfo> prepareInfos,
                 IHandler<IHandlerContext, R> handler, ITypeHandlerRegister register);

    <R> R select(String sql, IHandler<IHandlerContext, R> handler);

    <T> T selectOne(String sql, Class<?> clazz, List<IPrepareInfo> prepareInfos, IHandler<IHandlerContext, T> handler);

    <T> T selectOne(String sql, Class<?> clazz, List<IPrepareInfo> prepareInfos);

    <T> T selectOne(String sql, Class<?> clazz);

    Map<String, Object> selectOneMap(String sql);

    List<Map<String, Object>> selectListMap(String querySql);

    <T> List<T> selectList(String sql, Class<T> tClass);

    <T> List<T> selectList(String prepareSql, Class<?> clazz, List<IPrepareInfo> prepareInfos);

    <T> List<T> selectList(String sql, Class<?> clazz, IHandler<IHandlerContext, T> handler);

    <T> List<T> selectList(String prepareSql, Class<?> clazz, List<IPrepareInfo> prepareInfos, IHandler<IHandlerContext, List<T>> handler);

    Long selectCount(String prepareSql, List<IPrepareInfo> prepareInfos);

    Long selectCount(String prepareSql);

    /**
     * 插入或更新
     * @param prepareSql SQL
     * @param prepareInfos 参数信息
     * @return 影响数目
     */
    int executeUpdate(String prepareSql, List<IPrepareInfo> prepareInfos);

    int executeUpdate(String sql);

    /**
     * 批量执行
     * @param stringList SQL 列表
     * @param enableTx 是否在一个事务中执行
     * @return 影响数目之和
     */
    int executeBatch(List<String> stringList, boolean enableTx);

    int executeBatch(List<String> stringList);

    DatabaseMetaData metadata();

    String databaseName();

}
