/*
 * Logs the SQL and prepare infos before an operation, the result after it, and any exception at
 * error level.
 */
package com.github.houbb.jdbc.common.support.interceptor;

import com.github.houbb.jdbc.api.support.interceptor.IInterceptor;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorAfterContext;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorBeforeContext;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

/**
 * 日志拦截器
 *
 */
public class LogInterceptor implements IInterceptor {

    private static final Log log = LogFactory.getLog(LogInterceptor.class);

    @Override
    public void before(IInterceptorBeforeContext beforeContext) {
        // prepareInfos is printed through the list's toString, so what appears depends on each
        // entry's toString.
        log.info("脚本：{}, 参数：{}", beforeContext.sql(), beforeContext.prepareInfos());
    }

    @Override
    public void after(IInterceptorAfterContext afterContext) {
        log.info("结果: {}", afterContext.result());
    }

    @Override
    public void exception(Exception exception) {
        // The exception is passed as the last argument, so the logger receives the whole exception
        // rather than just its message.
        log.error("异常", exception);
    }

}
