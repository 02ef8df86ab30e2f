/*
 * Returns the text from IdHelper.snowflake unchanged, asking the helper again on every call to id.
 */
package com.github.houbb.jdbc.mapping.support.id;

import com.github.houbb.id.core.util.IdHelper;
import com.github.houbb.jdbc.api.support.id.IdGenerator;

/**
 * 雪花算法-id 生成策略
 *
 */
public class SnowflakeGenerator implements IdGenerator<String> {

    @Override
    public String id() {
        return IdHelper.snowflake();
    }

}
