/*
 * Mutable holder for one paging request: page number, page size and whether a count query should
 * run. The setters return this so calls can be chained, as PageHelper does. No value is validated,
 * and a fresh instance starts at 0, 0 and false.
 */
package com.github.houbb.jdbc.mapping.support.interceptor.page;

/**
 * 分页请求信息
 *
 */
public class PageRequest {

    /**
     * 当前页码
     */
    private int pageNum;

    /**
     * 每页的数量
     */
    private int pageSize;

    /**
     * 是否计算数量
     */
    private boolean count;

    public static PageRequest newInstance() {
        return new PageRequest();
    }

    public int pageNum() {
        return pageNum;
    }

    public PageRequest pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public int pageSize() {
        return pageSize;
    }

    public PageRequest pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public boolean count() {
        return count;
    }

    public PageRequest count(boolean count) {
        this.count = count;
        return this;
    }

    @Override
    public String toString() {
        return "PageRequest{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", count=" + count +
                '}';
    }

}
