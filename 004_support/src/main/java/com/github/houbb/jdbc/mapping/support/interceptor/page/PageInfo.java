/*
 * Wraps a result list with page number, page size and total. When the list is a Page, all three
 * are copied from it; otherwise total is the list size, and page number and page size keep their
 * defaults of 1 and 10.
 */
package com.github.houbb.jdbc.mapping.support.interceptor.page;

import java.util.List;

/**
 * 分页信息
 *
 */
public class PageInfo<E> {

    /**
     * 当前页
     */
    private int pageNum = 1;

    /**
     * 每页的数量
     */
    private int pageSize = 10;

    /**
     * 总数
     */
    private long total;


    /**
     * 内容
     */
    private final List<E> list;

    public PageInfo(List<E> list) {
        this.list = list;

        if(list instanceof Page) {
           Page<E> page = (Page<E>)list;
           this.total = page.getTotal();
           this.pageNum = page.getPageNum();
           this.pageSize = page.getPageSize();
        } else {
            // A null list reaches this branch and fails here with NullPointerException on size().
            this.total = this.list.size();
        }
    }

    public int pageNum() {
        return pageNum;
    }

    public int pageSize() {
        return pageSize;
    }

    public long total() {
        return total;
    }

    public List<E> list() {
        return list;
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", list=" + list +
                '}';
    }

}
