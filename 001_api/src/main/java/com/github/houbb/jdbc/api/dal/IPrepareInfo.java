/*
 * Describes one bound parameter of a prepared statement: its 1-based index, value, column name,
 * JDBC type, prepare type and the type handler that writes it. Each setter returns an
 * IPrepareInfo, so the values can be set in one chain.
 */
package com.github.houbb.jdbc.api.dal;

import com.github.houbb.constant.JdbcType;
import com.github.houbb.constant.PrepareType;
import com.github.houbb.jdbc.api.support.ITypeHandler;

/**
 * 预处理参数信息
 */
public interface IPrepareInfo {

    /**
     * @return 参数下标，从 1 开始
     */
    int parameterIndex();

    IPrepareInfo parameterIndex(int parameterIndex);

    Object value();

    ITypeHandler typeHandler();

    IPrepareInfo typeHandler(ITypeHandler typeHandler);

    JdbcType jdbcType();

    IPrepareInfo jdbcType(JdbcType jdbcType);

    String columnName();

    PrepareType prepareType();

    IPrepareInfo prepareType(PrepareType prepareType);

}
