/*
 * Turns an entity class into an entity description that holds the class and a table name resolved
 * by EntityUtil. No column data is gathered here.
 */
package com.github.houbb.jdbc.common.support.entity;

import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.jdbc.api.support.IEntity;
import com.github.houbb.jdbc.common.util.EntityUtil;

/**
 * 实体类处理
 */
public class EntityHandler implements IHandler<Class, IEntity> {

    @Override
    public IEntity handle(Class aClass) {
        String tableName = EntityUtil.getTableName(aClass);

        DefaultEntity entity = new DefaultEntity();
        entity.clazz(aClass).name(tableName);
        return entity;
    }

}
