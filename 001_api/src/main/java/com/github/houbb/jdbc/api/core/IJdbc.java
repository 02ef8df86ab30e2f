package com.github.houbb.jdbc.api.core;

import java.util.List;

/**
 * 基础接口
 * @param <E> 泛型
 */
@Deprecated
public interface IJdbc<E> {

    /**
     * 批量插入
     * @param entityList 参数
     * @return 结果
     */
    int insert(final List<E> entityList);

    /**
     * 单个插入
     * ps: 生成的主键信息会自动更新。
     * @param entity 参数
     * @return 结果
     */
    int insert(final E entity);

    /**
     * 批量插入
     * @param entityList 参数
     * @return 结果
     */
    int insertSelective(final List<E> entityList);


    /**
     * 单个插入
     * @param entity 实体
     * @return 结果
     */
    int insertSelective(final E entity);



    /**
     * 插入或者修改，依赖于索引的判断
     * @param entity 参数
     * @return 结果
     */
    int insertOrUpdate(final E entity);

    /**
     * 插入或者修改，依赖于索引的判断
     * @param entityList 参数
     * @return 结果
     */
    int insertOrUpdate(final List<E> entityList);

    /**
     * 插入或者修改，依赖于索引的判断
     * 如果存在值则更新非 null 的信息
     * @param entity 参数
     * @return 结果
     */
    int insertOrUpdateSelective(final E entity);

    /**
     * 插入或者修改，依赖于索引的判断
     * 如果存在值则更新非 null 的信息
     * @param entityList 参数
     * @return 结果
     */
    int insertOrUpdateSelective(final List<E> entityList);



    /**
     * 删除对象
     * @param entity 实体
     * @return 结果
     */
    int delete(final E entity);


    /**
     * 查询所有数据
     * @return 结果
     */
    List<E> select();

    /**
     * 单条查询
     * @return 结果
     */
    E selectOne();

    //------------------------- 聚合函数相关
    /**
     * 查询数据量
     * @return 结果
     */
    long selectCount();

}
