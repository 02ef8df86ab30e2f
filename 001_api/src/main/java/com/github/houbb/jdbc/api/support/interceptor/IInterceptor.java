/*
 * Hooks run before a statement, after it returns, or when it fails.
 */
package com.github.houbb.jdbc.api.support.interceptor;

/**
 * 拦截器
 */
public interface IInterceptor {

    void before(IInterceptorBeforeContext beforeContext);

    void after(IInterceptorAfterContext afterContext);

    void exception(Exception exception);

}
