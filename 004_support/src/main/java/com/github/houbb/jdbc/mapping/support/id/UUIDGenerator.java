/*
 * Returns IdHelper.uuid32 as the String id, asking the helper again on every call to id.
 */
package com.github.houbb.jdbc.mapping.support.id;

import com.github.houbb.id.core.util.IdHelper;
import com.github.houbb.jdbc.api.support.id.IdGenerator;

/**
 * UUID-id 生成策略
 *
 */
public class UUIDGenerator implements IdGenerator<String> {

    @Override
    public String id() {
        return IdHelper.uuid32();
    }

}
