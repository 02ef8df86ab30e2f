/*
 * Runs the mapper end to end on an in-memory H2 database. One mapper creates the table, inserts
 * four users through a template with bound parameters, and selects with an EntityWhere condition.
 * A second mapper over the same data source has MysqlPageInterceptor chained ahead of the default
 * interceptors and serves the paged select. PageHelper.startPage is called just before the select
 * it is meant to page.
 */
package backend.example;

import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.heaven.support.tuple.impl.Ternary;
import com.github.houbb.jdbc.api.dal.IMapper;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.dal.Where;
import com.github.houbb.jdbc.api.support.IColumn;
import com.github.houbb.jdbc.builder.core.template.TemplateBuilders;
import com.github.houbb.jdbc.common.dal.DefaultMapper;
import com.github.houbb.jdbc.common.dal.Mappers;
import com.github.houbb.jdbc.common.dal.PrepareInfo;
import com.github.houbb.jdbc.common.support.column.ColumnHandler;
import com.github.houbb.jdbc.common.support.column.DefaultColumn;
import com.github.houbb.jdbc.common.support.interceptor.Interceptors;
import com.github.houbb.jdbc.common.support.type.register.DefaultTypeHandlerRegister;
import com.github.houbb.jdbc.mapping.support.id.IdGenerators;
import com.github.houbb.jdbc.mapping.support.interceptor.MysqlPageInterceptor;
import com.github.houbb.jdbc.mapping.support.interceptor.page.PageHelper;
import com.github.houbb.jdbc.mapping.support.interceptor.page.PageInfo;
import com.github.houbb.jdbc.mapping.support.wrapper.EntityWhere;
import org.h2.jdbcx.JdbcDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The caller's part, on an in-memory H2 database in MySQL mode: create a table, insert rows, read them back with a
 * WHERE, and read one page.
 */
public class Example {

    /**
     * The fields are private with no accessors: main sets them directly, and selectList returns
     * rows as UserInfo objects.
     */
    public static class UserInfo {
        private String id;
        private String userName;
        private Integer age;

        @Override
        public String toString() {
            return userName + "(" + age + ", id " + id + ")";
        }
    }

    public static void main(String[] args) {
        JdbcDataSource dataSource = new JdbcDataSource();
        // MODE=MySQL makes H2 accept MySQL syntax, DATABASE_TO_LOWER keeps unquoted names lower
        // case, and DB_CLOSE_DELAY=-1 keeps the in-memory database alive until the JVM ends, so
        // the table outlives closed connections.
        dataSource.setURL("jdbc:h2:mem:example;MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
        IMapper mapper = Mappers.defaults(dataSource);
        mapper.executeBatch(Collections.singletonList(
                "CREATE TABLE user_info (id VARCHAR(32) PRIMARY KEY, user_name VARCHAR(32), age INT)"));

        String[] names = {"ann", "bob", "cid", "dan"};
        for (int i = 0; i < names.length; i++) {
            UserInfo user = new UserInfo();
            user.id = IdGenerators.snowflake().id();
            user.userName = names[i];
            // Ages run 20, 30, 40, 50 for ann, bob, cid, dan.
            user.age = 20 + 10 * i;
            insert(mapper, user);
        }

        // With those ages this picks bob, cid and dan, in that order.
        Where<UserInfo> where = new EntityWhere<UserInfo>().gte("age", 30).orderBy("age");
        // The SQL text and its bound values come from the same where, so its placeholders and
        // prepare infos line up.
        List<UserInfo> older = mapper.selectList("SELECT * FROM user_info WHERE" + where.sql(), UserInfo.class,
                where.prepareInfos());
        System.out.println("Age 30 and over: " + older);

        IMapper pagedMapper = new DefaultMapper(dataSource,
                Interceptors.chains(new MysqlPageInterceptor(), Interceptors.defaults()));
        // Sets the page for the next select through the paged mapper; ORDER BY age fixes which
        // rows fall on it.
        PageHelper.startPage(1, 2);
        List<UserInfo> page = pagedMapper.selectList("SELECT * FROM user_info ORDER BY age", UserInfo.class);
        System.out.println("First page: " + new PageInfo<>(page));
    }

    /**
     * Runs the INSERT template with one parameter per column, in the column order of the template.
     */
    private static void insert(IMapper mapper, UserInfo user) {
        String sql = TemplateBuilders.insert().build(user);
        // Instances gives one shared ColumnHandler, made on first use; the Ternary carries the
        // class, the object whose values are read, and true.
        List<IColumn> columns = Instances.singleton(ColumnHandler.class).handle(Ternary.of(UserInfo.class, user, true));
        List<IPrepareInfo> prepareInfos = new ArrayList<>();
        for (IColumn column : columns) {
            // The cast relies on the handler returning DefaultColumn, which gives the value and
            // Java type used below.
            DefaultColumn defaultColumn = (DefaultColumn) column;
            // The index is read before add, so parameters are numbered 1, 2, 3 in JDBC's one-based
            // order; the type handler is looked up from the column's type.
            prepareInfos.add(PrepareInfo.newInstance().value(defaultColumn.value()).parameterIndex(prepareInfos.size() + 1)
                    .typeHandler(new DefaultTypeHandlerRegister().getTypeHandler(defaultColumn.type())));
        }
        // One INSERT per call; main calls it once for each of the four users.
        mapper.executeUpdate(sql, prepareInfos);
    }

}
