package com.github.houbb.jdbc.api.context;

/**
 * Supplies the entity class; the raw Class return carries no type bound.
 */
public interface EntityContext {

    /**
     * 实体类
     * @return 实体
     */
    Class entity();

}
