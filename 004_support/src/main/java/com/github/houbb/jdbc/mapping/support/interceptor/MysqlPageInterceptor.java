/*
 * Turns a read query into a MySQL paged query when the current thread holds a PageRequest set
 * through PageHelper. In before, needPage gates the work. The SQL then gets a LIMIT clause, two
 * integer parameters (offset, then page size) are appended after the existing ones, and the result
 * handler is replaced by PageSelectListHandler, which later reads and clears that same
 * thread-local request. The after and exception hooks do nothing.
 */
package com.github.houbb.jdbc.mapping.support.interceptor;

import com.github.houbb.constant.OperateType;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptor;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorAfterContext;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorBeforeContext;
import com.github.houbb.jdbc.common.dal.PrepareInfo;
import com.github.houbb.jdbc.common.support.interceptor.InterceptorBeforeContext;
import com.github.houbb.jdbc.common.support.type.handler.IntegerTypeHandler;
import com.github.houbb.jdbc.mapping.support.interceptor.page.PageHelper;
import com.github.houbb.jdbc.mapping.support.interceptor.page.PageRequest;
import com.github.houbb.jdbc.mapping.support.interceptor.page.PageSelectListHandler;

import java.util.List;

/**
 * mysql 分页拦截器
 *
 */
public class MysqlPageInterceptor implements IInterceptor {

    @Override
    public void before(IInterceptorBeforeContext beforeContext) {
        // 存在分页信息
        if(!needPage(beforeContext)) {
            return;
        }

        // Only the concrete InterceptorBeforeContext has the setters used below; any other context
        // is left as it is, and the page request stays set on the thread.
        if(beforeContext instanceof InterceptorBeforeContext) {
            InterceptorBeforeContext context = (InterceptorBeforeContext) beforeContext;

            // 追加 mysql 分页语句
            String sql = context.sql() + " LIMIT ?, ? ";
            context.sql(sql);

            // 追加分页参数
            List<IPrepareInfo> prepareInfos = context.prepareInfos();
            addPagePrepareInfo(prepareInfos);
            context.prepareInfos(prepareInfos);

            // PageSelectListHandler removes the thread-local request once it has read it, so
            // needPage is false for later reads on this thread until paging is started again.
            context.resultHandler(new PageSelectListHandler<>());
        }
    }

    /**
     * 添加分页的信息
     * @param prepareInfos 预处理信息
     */
    private void addPagePrepareInfo(List<IPrepareInfo> prepareInfos) {
        // page 信息
        PageRequest request = PageHelper.getPageRequest();
        int pageNum = request.pageNum();
        int pageSize = request.pageSize();

        // js = (pn - 1) * ps; je = pn * ps (js, je] 左开右闭
        int offset = Math.max(0, (pageNum - 1) * pageSize);

        PrepareInfo offsetPrepareInfo = new PrepareInfo();
        // Indices continue after the existing parameters because the list grows between the two
        // adds: with two parameters already present, offset gets index 3 and page size gets index
        // 4.
        offsetPrepareInfo.value(offset)
                .parameterIndex(prepareInfos.size()+1)
                .typeHandler(new IntegerTypeHandler());
        prepareInfos.add(offsetPrepareInfo);

        PrepareInfo pageSizePrepareInfo = new PrepareInfo();
        pageSizePrepareInfo.value(pageSize)
                .parameterIndex(prepareInfos.size()+1)
                .typeHandler(new IntegerTypeHandler());
        prepareInfos.add(pageSizePrepareInfo);
    }

    @Override
    public void after(IInterceptorAfterContext afterContext) {
    }

    @Override
    public void exception(Exception exception) {
    }


    /**
     * 判断是否需要分页
     * @param beforeContext 上下文
     * @return 结果
     */
    protected boolean needPage(IInterceptorBeforeContext beforeContext) {
        // 选择语句
        if(OperateType.READ.equals(beforeContext.type())
            && PageHelper.getPageRequest() != null) {
            return true;
        }
        return false;
    }

}
