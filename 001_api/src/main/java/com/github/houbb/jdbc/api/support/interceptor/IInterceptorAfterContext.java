package com.github.houbb.jdbc.api.support.interceptor;

/**
 * 拦截器后置上下文
 * @param <R> 结果类型
 */
public interface IInterceptorAfterContext<R> {

    R result();

    long startMills();

    long endMills();

}
