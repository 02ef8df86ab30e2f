package com.github.houbb.jdbc.api.support.id;

/**
 * id 生成
 * @param <T> id 类型
 */
public interface IdGenerator<T> {

    T id();

}
