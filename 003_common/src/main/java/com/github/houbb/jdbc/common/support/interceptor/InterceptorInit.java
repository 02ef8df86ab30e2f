/*
 * Combines several interceptors into one by passing each before, after and exception call on to
 * every interceptor in a pipeline, in the pipeline's list order. Subclasses supply the members by
 * implementing init, which the constructor calls once.
 */
package com.github.houbb.jdbc.common.support.interceptor;

import com.github.houbb.heaven.support.pipeline.Pipeline;
import com.github.houbb.heaven.support.pipeline.impl.DefaultPipeline;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptor;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorAfterContext;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorBeforeContext;

/**
 * 拦截器初始化信息
 *
 */
public abstract class InterceptorInit implements IInterceptor {

    private Pipeline<IInterceptor> pipeline;

    /**
     * init runs inside this constructor, before the initializers of any subclass instance fields
     * have run, so init should use only its argument and values it already has.
     */
    public InterceptorInit() {
        pipeline = new DefaultPipeline<>();
        init(pipeline);
    }

    @Override
    public void before(IInterceptorBeforeContext beforeContext) {
        // If one interceptor throws, the loop stops, and the interceptors after it are not called
        // for that event.
        for(IInterceptor interceptor : pipeline.list()) {
            interceptor.before(beforeContext);
        }
    }

    @Override
    public void after(IInterceptorAfterContext afterContext) {
        for(IInterceptor interceptor : pipeline.list()) {
            interceptor.after(afterContext);
        }
    }

    @Override
    public void exception(Exception exception) {
        for(IInterceptor interceptor : pipeline.list()) {
            interceptor.exception(exception);
        }
    }

    /**
     * 初始化管道
     * @param pipeline 管道
     */
    protected abstract void init(Pipeline<IInterceptor> pipeline);

}
