package com.github.houbb.jdbc.api.support;

/**
 * 实体信息
 */
public interface IEntity {

    /**
     * @return 表名
     */
    String name();

}
