package com.github.houbb.jdbc.builder.constant.enums;

/**
 * 操作类型
 *
 */
public enum OperateTypeEnum {

    /**
     * 插入
     */
    INSRET,

    /**
     * 查询
     */
    SELECT,

    /**
     * 更新
     */
    UPDATE,

    /**
     * 删除
     */
    DEELTE,

}
