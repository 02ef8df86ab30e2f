package com.github.houbb.jdbc.api.support;

/**
 * 类型处理注册
 */
public interface ITypeHandlerRegister {

    /**
     * @param type Java 类型
     * @return 类型处理
     */
    ITypeHandler getTypeHandler(Class type);

}
