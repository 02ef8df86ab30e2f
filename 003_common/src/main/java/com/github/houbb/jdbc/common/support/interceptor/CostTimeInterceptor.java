/*
 * Logs how long each operation took, and adds a warning when the time exceeds the threshold;
 * before and exception do nothing.
 */
package com.github.houbb.jdbc.common.support.interceptor;

import com.github.houbb.jdbc.api.support.interceptor.IInterceptor;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorAfterContext;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorBeforeContext;
import com.github.houbb.jdbc.common.constant.JdbcConst;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

/**
 * 耗时拦截器
 *
 */
public class CostTimeInterceptor implements IInterceptor {

    private static final Log log = LogFactory.getLog(CostTimeInterceptor.class);

    /**
     * 慢日志时间阈值
     */
    private final long slowMillsThreshold;

    /**
     * The threshold is compared against end minus start as reported by the after context.
     */
    public CostTimeInterceptor(long slowMillsThreshold) {
        this.slowMillsThreshold = slowMillsThreshold;
    }

    /**
     * Falls back to JdbcConst.DEFAULT_SLOW_THRESHOLD.
     */
    public CostTimeInterceptor() {
        this(JdbcConst.DEFAULT_SLOW_THRESHOLD);
    }

    @Override
    public void before(IInterceptorBeforeContext beforeContext) {

    }

    @Override
    public void after(IInterceptorAfterContext afterContext) {
        long costTime = afterContext.endMills()-afterContext.startMills();
        log.info("耗时: {}ms", costTime);

        // Strictly greater: with a threshold of 1000, a cost of 1000ms is logged only at info,
        // while 1001ms is also logged as a warning.
        if(costTime > slowMillsThreshold) {
            log.warn("慢日志，共计耗时 {}ms", costTime);
        }
    }

    @Override
    public void exception(Exception exception) {

    }

}
