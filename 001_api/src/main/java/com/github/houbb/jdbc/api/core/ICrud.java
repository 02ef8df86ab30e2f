package com.github.houbb.jdbc.api.core;

import java.io.Serializable;

/**
 * crud 接口
 * @param <E> 泛型
 */
public interface ICrud<E> {

    /**
     * 单个插入
     * ps: 生成的主键信息会自动更新。
     * @param entity 参数
     * @return 结果
     */
    int insert(final E entity);

    /**
     * 插入或者更新
     * @param entity 插入或者更新
     * @return 结果
     */
    int insertOrUpdate(final E entity);

    /**
     * 根据主键删除
     * @param id 主键
     * @return 结果
     */
    int deleteById(final Serializable id);

    /**
     * 根据主键更新
     * @param entity 实体
     * @param id 主键
     * @return 结果
     */
    int updateById(E entity, final Serializable id);

    /**
     * 根据主键查询
     * @param id 主键
     * @return 实体
     */
    E selectById(final Serializable id);

}
