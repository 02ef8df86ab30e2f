/*
 * One entity column: its name and a settable prepare type.
 */
package com.github.houbb.jdbc.api.support;

import com.github.houbb.constant.PrepareType;

/**
 * 列信息
 */
public interface IColumn {

    String name();

    IColumn prepareType(PrepareType prepareType);

}
