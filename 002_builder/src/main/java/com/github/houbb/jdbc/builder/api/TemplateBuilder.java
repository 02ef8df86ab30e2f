package com.github.houbb.jdbc.builder.api;

/**
 * Builds SQL text from an element; each implementation picks the statement kind.
 */
public interface TemplateBuilder {

    /**
     * 构建模板
     * @param element 元素
     * @param <E> 元素类型
     * @return 构建后的模板
     */
    <E> String build(E element);

}
