/*
 * Carries what result handlers need for one statement: the ResultSet being read, the
 * PreparedStatement, the target class, the type handler register, a mapper, the prepare infos and
 * the SQL text. It is filled through chained setters after newInstance() and then passed to
 * handlers. ResultSetClassHandler reads resultSet, clazz and register from it, and the ResultSet
 * cursor is shared state: SelectListHandler and SelectOneHandler advance it, and the row handler
 * they call reads whatever row the cursor is on. No setter checks its argument, so a field left
 * unset reads back as null.
 */
package com.github.houbb.jdbc.common.support.handler;

import com.github.houbb.jdbc.api.dal.IMapper;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.support.ITypeHandlerRegister;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

/**
 * 上下文
 *
 */
public class HandlerContext implements IHandlerContext {

    /**
     * 返回结果
     */
    private ResultSet resultSet;

    /**
     * 语句准备
     */
    private PreparedStatement preparedStatement;

    /**
     * 类型
     */
    private Class<?> clazz;

    /**
     * 注册类
     */
    private ITypeHandlerRegister register;

    /**
     * 映射类
     */
    private IMapper mapper;

    /**
     * 准备信息列表
     */
    private List<IPrepareInfo> prepareInfos;

    /**
     * 执行的语句信息
     */
    private String prepareSql;

    public static HandlerContext newInstance() {
        return new HandlerContext();
    }

    @Override
    public ResultSet resultSet() {
        return resultSet;
    }

    /**
     * Replacing the ResultSet changes the cursor that later handler calls advance; the previous
     * one is not closed by this setter.
     */
    public HandlerContext resultSet(ResultSet resultSet) {
        this.resultSet = resultSet;
        return this;
    }

    public PreparedStatement preparedStatement() {
        return preparedStatement;
    }

    public HandlerContext preparedStatement(PreparedStatement preparedStatement) {
        this.preparedStatement = preparedStatement;
        return this;
    }

    @Override
    public Class<?> clazz() {
        return clazz;
    }

    public HandlerContext clazz(Class<?> clazz) {
        this.clazz = clazz;
        return this;
    }

    @Override
    public ITypeHandlerRegister register() {
        return register;
    }

    /**
     * ResultSetClassHandler asks this register for a type handler for each matched field, so it
     * must be set before that handler runs.
     */
    public HandlerContext register(ITypeHandlerRegister register) {
        this.register = register;
        return this;
    }

    public IMapper mapper() {
        return mapper;
    }

    public HandlerContext mapper(IMapper mapper) {
        this.mapper = mapper;
        return this;
    }

    public List<IPrepareInfo> prepareInfos() {
        return prepareInfos;
    }

    /**
     * Stored by reference, so entries added to the list later are visible through prepareInfos().
     */
    public HandlerContext prepareInfos(List<IPrepareInfo> prepareInfos) {
        this.prepareInfos = prepareInfos;
        return this;
    }

    public String prepareSql() {
        return prepareSql;
    }

    /**
     * SQL text is kept as given.
     */
    public HandlerContext prepareSql(String prepareSql) {
        this.prepareSql = prepareSql;
        return this;
    }

}
