/*
 * What an interceptor sees before a statement runs: the SQL, its bound parameters and the
 * operation type.
 */
package com.github.houbb.jdbc.api.support.interceptor;

import com.github.houbb.constant.OperateType;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;

import java.util.List;

/**
 * 拦截器前置上下文
 * @param <R> 结果类型
 */
public interface IInterceptorBeforeContext<R> {

    String sql();

    List<IPrepareInfo> prepareInfos();

    OperateType type();

}
