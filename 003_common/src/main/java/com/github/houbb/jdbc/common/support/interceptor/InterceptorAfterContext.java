/*
 * Holds what interceptors see after an operation: the operate type, start and end timestamps, and
 * the result of type R, each set through chained setters. CostTimeInterceptor subtracts startMills
 * from endMills and LogInterceptor logs the result, so the caller should set all three before
 * calling after.
 */
package com.github.houbb.jdbc.common.support.interceptor;

import com.github.houbb.constant.OperateType;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorAfterContext;

/**
 * 拦截器后置上下文
 *
 */
public class InterceptorAfterContext<R>
        implements IInterceptorAfterContext<R> {

    /**
     * 操作类型
     */
    private OperateType type;

    /**
     * 开始时间戳
     */
    private long startMills;

    /**
     * 结束时间戳
     */
    private long endMills;

    /**
     * 执行的结果
     */
    private R result;

    public OperateType type() {
        return type;
    }

    public InterceptorAfterContext<R> type(OperateType type) {
        this.type = type;
        return this;
    }

    @Override
    public R result() {
        return result;
    }

    public InterceptorAfterContext<R> result(R result) {
        this.result = result;
        return this;
    }

    /**
     * Defaults to 0 when not set, so an unset start makes the cost equal to the raw end value.
     */
    @Override
    public long startMills() {
        return startMills;
    }

    public InterceptorAfterContext<R> startMills(long startMills) {
        this.startMills = startMills;
        return this;
    }

    @Override
    public long endMills() {
        return endMills;
    }

    /**
     * Paired with startMills; the two must come from the same clock for their difference to be a
     * duration.
     */
    public InterceptorAfterContext<R> endMills(long endMills) {
        this.endMills = endMills;
        return this;
    }

}
