/*
 * Static entry point that returns the shared builder producing INSERT templates.
 */
package com.github.houbb.jdbc.builder.core.template;

import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.jdbc.builder.api.TemplateBuilder;

/**
 * 模板构建工具类
 *
 */
public final class TemplateBuilders {

    /**
     * 避免外部调用
     */
    private TemplateBuilders(){}

    /**
     * INSERT 插入操作模板生产
     * @return 构建后的模板
     */
    public static TemplateBuilder insert() {
        // The builder keeps no fields, so one instance can serve every caller without locking.
        return Instances.singleton(InsertTemplateBuilder.class);
    }

}
