/*
 * Result handler that MysqlPageInterceptor installs for paged reads. It runs the normal
 * SelectListHandler, copies the rows into a Page together with the page number and size from
 * PageHelper's thread-local request, and then clears that request. When the request asks for a
 * count, it keeps only the WHERE parameters, renumbers them from 1, cuts the condition text out of
 * the executed SQL and runs a separate count through the mapper. Any failure, including a missing
 * page request, is rethrown as JdbcRuntimeException.
 */
package com.github.houbb.jdbc.mapping.support.interceptor.page;

import com.github.houbb.constant.PrepareType;
import com.github.houbb.heaven.support.condition.ICondition;
import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.heaven.util.util.CollectionUtil;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;
import com.github.houbb.jdbc.common.dal.PrepareInfo;
import com.github.houbb.jdbc.common.exception.JdbcRuntimeException;
import com.github.houbb.jdbc.common.support.handler.SelectListHandler;
import com.github.houbb.jdbc.common.util.EntityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询列表处理类
 *
 */
@SuppressWarnings("all")
public class PageSelectListHandler<T> implements IHandler<IHandlerContext,List<T>> {

    @Override
    public List<T> handle(IHandlerContext context) {
        try {
            Page<T> result = new Page<>();

            // 调用得到数据
            IHandler<IHandlerContext, List<T>> handler = new SelectListHandler();
            List<T> list = handler.handle(context);

            // 设置返回值
            result.addAll(list);

            // 分页信息
            PageRequest pageRequest = PageHelper.getPageRequest();
            result.setPageNum(pageRequest.pageNum());
            result.setPageSize(pageRequest.pageSize());
            // The request is cleared right after its values are copied and before the count query,
            // so later reads on this thread no longer pass needPage in MysqlPageInterceptor.
            PageHelper.removePageRequest();

            // 查询数量
            if(pageRequest.count()) {
                List<IPrepareInfo> countPrepare = filterWherePrepareInfos(context);
                String prepareSql = buildCountPrepareSql(context, countPrepare);
                Long count = context.mapper().selectCount(prepareSql, countPrepare);
                result.setTotal(count);
            }

            return result;
        } catch (Exception e) {
            throw new JdbcRuntimeException(e);
        }
    }

    /**
     * 2. 构建 count sql
     *
     * 如果没有 where 条件，直接统计全部即可 ： SELECT count(*) FROM tb_user
     *
     * @param context 上下文
     * @param countPrepare prepare 信息
     * @return sql
     */
    private String buildCountPrepareSql(IHandlerContext context, List<IPrepareInfo> countPrepare) {
        String tableName = EntityUtil.getTableName(context.clazz());
        String prepareSql = context.prepareSql();
        // With no WHERE parameters and no " WHERE " in the SQL, there is nothing to filter on, so
        // the whole table is counted.
        if(CollectionUtil.isEmpty(countPrepare) && !prepareSql.contains(" WHERE ")) {
            return String.format("SELECT count(*) FROM %s", tableName);
        }

        // 提取 where 条件（ORDER BY 不影响数量，去掉）
        String where = prepareSql.substring(prepareSql.indexOf(" WHERE ")+" WHERE ".length()).split(" ORDER BY ")[0];
        return String.format("SELECT count(*) FROM %s WHERE %s ", tableName, where);
    }


    /**
     * 1. 提取 where 语句的信息
     * @param context 上下文
     * @return prepareInfos
     */
    private List<IPrepareInfo> filterWherePrepareInfos(final IHandlerContext context) {
        List<IPrepareInfo> wherePrepares = CollectionUtil.conditionList(context.prepareInfos(), new ICondition<IPrepareInfo>() {
            @Override
            public boolean condition(IPrepareInfo iPrepareInfo) {
                return PrepareType.WHERE.equals(iPrepareInfo.prepareType());
            }
        });

        // 重置为从 1 开始
        List<IPrepareInfo> results = new ArrayList<>(wherePrepares.size());
        for(int i = 0; i < wherePrepares.size(); i++) {
            IPrepareInfo oldPrepareInfo = wherePrepares.get(i);

            PrepareInfo prepareInfo = new PrepareInfo();
            // The count SQL holds only the WHERE placeholders, so numbering restarts at 1: WHERE
            // parameters that held indices 3 and 5 become 1 and 2. Only value, jdbc type and type
            // handler are copied; column name and prepare type are not set on the copies.
            prepareInfo.parameterIndex(i + 1);
            // 其余属性不变
            prepareInfo.value(oldPrepareInfo.value());
            prepareInfo.jdbcType(oldPrepareInfo.jdbcType());
            prepareInfo.typeHandler(oldPrepareInfo.typeHandler());

            results.add(prepareInfo);
        }

        return results;
    }

}
