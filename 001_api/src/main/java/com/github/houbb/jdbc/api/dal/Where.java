/*
 * Builds, through chained calls, the text that follows WHERE in a query, together with the
 * parameters for its placeholders. Comparison, LIKE, BETWEEN, IN and null checks add conditions on
 * a named column, and and() and or() join them. groupBy, having and orderBy append trailing
 * clauses. sql() and prepareInfos() are read when the chain is done and passed together to an
 * IMapper query.
 */
package com.github.houbb.jdbc.api.dal;

import com.github.houbb.constant.LikeType;

import java.util.List;

/**
 * WHERE 条件构建
 * @param <T> 实体类型
 */
public interface Where<T> {

    Where<T> and();

    Where<T> or();

    Where<T> eq(String columnName, Object value);

    Where<T> ne(String columnName, Object value);

    Where<T> gt(String columnName, Object value);

    Where<T> gte(String columnName, Object value);

    Where<T> lt(String columnName, Object value);

    Where<T> lte(String columnName, Object value);

    Where<T> like(String columnName, Object value);

    Where<T> like(String columnName, Object value, LikeType likeType);

    Where<T> notLike(String columnName, Object value);

    Where<T> notLike(String columnName, Object value, LikeType likeType);

    Where<T> between(String columnName, Object start, Object end);

    Where<T> in(String columnName, Object... values);

    Where<T> isNull(String columnName);

    Where<T> isNotNull(String columnName);

    Where<T> groupBy(String... columnNames);

    /**
     * @param sqlTemplate 条件模板，值的占位符为 {0}、{1}...
     * @param values 值
     * @return this
     */
    Where<T> having(String sqlTemplate, Object... values);

    /**
     * When asc is false, every listed column sorts descending. SupportTest shows orderBy(false,
     * "age", "user_name") placing dan before bob at the age 30 tie.
     */
    Where<T> orderBy(boolean asc, String... columnNames);

    /**
     * Without a direction, SupportTest shows the columns sorting ascending.
     */
    Where<T> orderBy(String... columns);

    /**
     * @return WHERE 之后的 SQL
     */
    String sql();

    /**
     * Parameters for the placeholders in sql(), to be handed to the same query.
     */
    List<IPrepareInfo> prepareInfos();

}
