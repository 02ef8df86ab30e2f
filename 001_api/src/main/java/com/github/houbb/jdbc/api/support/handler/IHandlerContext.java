/*
 * Everything a result handler receives for one query: the result set, target class, type register,
 * mapper, and the SQL with its parameters.
 */
package com.github.houbb.jdbc.api.support.handler;

import com.github.houbb.jdbc.api.dal.IMapper;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.support.ITypeHandlerRegister;

import java.sql.ResultSet;
import java.util.List;

/**
 * 结果处理上下文
 */
public interface IHandlerContext {

    ResultSet resultSet();

    Class<?> clazz();

    ITypeHandlerRegister register();

    IMapper mapper();

    List<IPrepareInfo> prepareInfos();

    String prepareSql();

}
