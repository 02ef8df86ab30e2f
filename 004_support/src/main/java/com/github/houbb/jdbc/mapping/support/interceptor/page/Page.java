/*
 * A list holding one page of query rows, plus the total row count, the page number and the page
 * size, all set by whoever fills it.
 */
package com.github.houbb.jdbc.mapping.support.interceptor.page;

import java.util.ArrayList;

/**
 * 分页结果：当前页的数据及分页信息
 *
 */
public class Page<E> extends ArrayList<E> {

    /**
     * 总数
     */
    private long total;

    /**
     * 当前页
     */
    private int pageNum;

    /**
     * 每页的数量
     */
    private int pageSize;

    /**
     * SupportTest shows the total staying 0 when paging is started with counting turned off.
     */
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
