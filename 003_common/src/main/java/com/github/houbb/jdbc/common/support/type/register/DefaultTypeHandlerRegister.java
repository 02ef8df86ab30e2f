/*
 * Picks a type handler by Java type: Integer and int get IntegerTypeHandler, and every other type
 * gets an ObjectTypeHandler bound to its wrapper type.
 */
package com.github.houbb.jdbc.common.support.type.register;

import com.github.houbb.jdbc.api.support.ITypeHandler;
import com.github.houbb.jdbc.api.support.ITypeHandlerRegister;
import com.github.houbb.jdbc.common.support.type.handler.IntegerTypeHandler;
import com.github.houbb.jdbc.common.support.type.handler.ObjectTypeHandler;

import java.lang.invoke.MethodType;

/**
 * 默认类型处理注册
 */
public class DefaultTypeHandlerRegister implements ITypeHandlerRegister {

    @Override
    public ITypeHandler getTypeHandler(Class type) {
        // 基本类型按包装类型处理，如 int 为 Integer
        Class<?> wrapType = MethodType.methodType(type).wrap().returnType();
        // For example, long becomes Long and gets new ObjectTypeHandler(Long.class). A new handler
        // is built on each call.
        if (Integer.class.equals(wrapType)) {
            return new IntegerTypeHandler();
        }
        return new ObjectTypeHandler(wrapType);
    }

}
