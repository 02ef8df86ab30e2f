/*
 * Holds what interceptors see before an operation runs: start timestamp, operate type, SQL text,
 * the result handler to be applied, and the prepare infos. It is filled through chained setters.
 * LogInterceptor reads sql and prepareInfos from it to log the statement and its parameters.
 * toString prints every field, relying on the handler's and the prepare infos' own toString
 * methods.
 */
package com.github.houbb.jdbc.common.support.interceptor;

import com.github.houbb.constant.OperateType;
import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorBeforeContext;

import java.util.List;

/**
 * 上下文实现
 *
 */
public class InterceptorBeforeContext<R>
        implements IInterceptorBeforeContext<R> {

    /**
     * 开始时间戳
     */
    private long startMills;

    /**
     * 操作类型
     */
    private OperateType type;

    /**
     * 执行的 sql
     */
    private String sql;

    /**
     * 结果处理
     */
    private IHandler<IHandlerContext, R> resultHandler;

    /**
     * 准备信息
     */
    private List<IPrepareInfo> prepareInfos;

    /**
     * Defaults to 0 until it is set.
     */
    public long startMills() {
        return startMills;
    }

    public InterceptorBeforeContext<R> startMills(long startMills) {
        this.startMills = startMills;
        return this;
    }

    public OperateType type() {
        return type;
    }

    public InterceptorBeforeContext<R> type(OperateType type) {
        this.type = type;
        return this;
    }

    @Override
    public String sql() {
        return sql;
    }

    public InterceptorBeforeContext<R> sql(String sql) {
        this.sql = sql;
        return this;
    }

    /**
     * The handler's R matches the context's R, so a context for List<T> carries a handler
     * producing List<T>, such as SelectListHandler.
     */
    public IHandler<IHandlerContext, R> resultHandler() {
        return resultHandler;
    }

    public InterceptorBeforeContext<R> resultHandler(IHandler<IHandlerContext, R> resultHandler) {
        this.resultHandler = resultHandler;
        return this;
    }

    @Override
    public List<IPrepareInfo> prepareInfos() {
        return prepareInfos;
    }

    /**
     * Stored by reference, so what LogInterceptor prints is the list's contents at the moment
     * before is called.
     */
    public InterceptorBeforeContext<R> prepareInfos(List<IPrepareInfo> prepareInfos) {
        this.prepareInfos = prepareInfos;
        return this;
    }

    @Override
    public String toString() {
        return "InterceptorBeforeContext{" +
                "startMills=" + startMills +
                ", type=" + type +
                ", sql='" + sql + '\'' +
                ", resultHandler=" + resultHandler +
                ", prepareInfos=" + prepareInfos +
                '}';
    }

}
