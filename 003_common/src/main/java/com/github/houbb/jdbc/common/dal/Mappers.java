/*
 * Factory for the default mapper: it rejects a null data source and returns a DefaultMapper that
 * uses the default interceptor.
 */
package com.github.houbb.jdbc.common.dal;

import com.github.houbb.heaven.util.common.ArgUtil;
import com.github.houbb.jdbc.api.dal.IMapper;

import javax.sql.DataSource;

public class Mappers {


    /**
     * 默认的实现
     * @param dataSource 数据源
     * @return mapper
     */
    public static IMapper defaults(DataSource dataSource) {
        ArgUtil.notNull(dataSource, "dataSource");

        return new DefaultMapper(dataSource);
    }

}
