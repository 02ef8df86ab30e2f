/*
 * Static factory for interceptors: cost time with the default or a given threshold, the log
 * interceptor, a default chain of both, and chains, which wraps any set of interceptors in an
 * InterceptorInit. The private constructor keeps the class from being instantiated.
 */
package com.github.houbb.jdbc.common.support.interceptor;

import com.github.houbb.heaven.support.pipeline.Pipeline;
import com.github.houbb.heaven.util.common.ArgUtil;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptor;

/**
 * 拦截器工具类
 *
 */
public final class Interceptors {

    private Interceptors() {
    }

    /**
     * 耗时拦截器构建
     *
     * @return 耗时默认拦截器
     */
    public static IInterceptor costTime() {
        return new CostTimeInterceptor();
    }

    /**
     * 耗时拦截器构建
     * @param timeThreshold 时间阈值
     * @return 耗时默认拦截器
     */
    public static IInterceptor costTime(final long timeThreshold) {
        return new CostTimeInterceptor(timeThreshold);
    }

    /**
     * 日志拦截器
     * @return 日志拦截器
     */
    public static IInterceptor log() {
        return new LogInterceptor();
    }

    /**
     * 默认拦截器
     * @return 默认拦截器
     */
    public static IInterceptor defaults() {
        // Order matters: log runs before cost time on every event, so after an operation the
        // result line is logged ahead of the timing line.
        return chains(
                // log
                Interceptors.log(),
                // 耗时
                Interceptors.costTime()
        );
    }

    /**
     * 拦截器链
     * @param interceptors 拦截器列表
     * @return 拦截器实现
     */
    public static IInterceptor chains(final IInterceptor...interceptors) {
        // Checked through ArgUtil.notEmpty before any chain is built.
        ArgUtil.notEmpty(interceptors, "interceptors");

        return new InterceptorInit() {
            @Override
            protected void init(Pipeline<IInterceptor> pipeline) {
                // Interceptors are appended in argument order, which is the order before, after
                // and exception are passed on in.
                for(IInterceptor interceptor : interceptors) {
                    pipeline.addLast(interceptor);
                }
            }
        };
    }

}
