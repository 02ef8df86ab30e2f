package com.github.houbb.jdbc.mapping.support.interceptor.page;

/**
 * 分页帮助类
 *
 */
public final class PageHelper {

    /**
     * page 信息 才分页的时候设置+查询，查询完成就删除
     */
    private static final ThreadLocal<PageRequest> PAGE_REQUEST_THREAD_LOCAL = new ThreadLocal<>();

    /**
     * 设置分页参数
     *
     * js = (pn - 1) * ps; je = pn * ps (js, je] 左开右闭
     *
     * @param pageNum 第几页，从 1 开始
     * @param pageSize 一页几个数据
     * @param isCount 是否计算数量
     */
    public static void startPage(int pageNum,
                                 int pageSize,
                                 boolean isCount) {
        PageRequest request = PageRequest.newInstance()
                .pageNum(pageNum)
                .pageSize(pageSize)
                .count(isCount);
        PAGE_REQUEST_THREAD_LOCAL.set(request);
    }

    /**
     * 设置分页参数
     * @param pageNum 第几页，从 1 开始
     * @param pageSize 一页几个数据
     */
    public static void startPage(int pageNum,
                                 int pageSize) {
        startPage(pageNum, pageSize, true);
    }

    /**
     * 获取分页信息
     * @return 获取分页信息
     */
    public static PageRequest getPageRequest() {
        return PAGE_REQUEST_THREAD_LOCAL.get();
    }

    /**
     * 移除分页信息
     */
    public static void removePageRequest() {
        PAGE_REQUEST_THREAD_LOCAL.remove();
    }

}
