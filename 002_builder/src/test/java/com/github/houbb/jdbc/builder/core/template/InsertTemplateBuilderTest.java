/*
 * Checks that the insert SQL built from an entity runs against an in-memory H2 table, and that the
 * inserted row maps back into the entity. The SQL comes from TemplateBuilders. The parameters are
 * built from the same entity's columns through ColumnHandler and bound with handlers from
 * DefaultTypeHandlerRegister, so their order must match the column order in the SQL.
 */
package com.github.houbb.jdbc.builder.core.template;

import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.heaven.support.tuple.impl.Ternary;
import com.github.houbb.jdbc.api.dal.IMapper;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.support.IColumn;
import com.github.houbb.jdbc.common.dal.Mappers;
import com.github.houbb.jdbc.common.dal.PrepareInfo;
import com.github.houbb.jdbc.common.support.column.ColumnHandler;
import com.github.houbb.jdbc.common.support.column.DefaultColumn;
import com.github.houbb.jdbc.common.support.type.register.DefaultTypeHandlerRegister;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class InsertTemplateBuilderTest {

    static class BaseEntity {
        Long id;
    }

    static class UserInfo extends BaseEntity {
        String userName;
        Integer age;
        Date createTime;
    }

    @Test
    void insertTemplateRunsAndTheRowReadsBack() {
        JdbcDataSource dataSource = new JdbcDataSource();
        // MODE=MySQL with DATABASE_TO_LOWER keeps unquoted names such as user_info in lower case,
        // and DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections.
        dataSource.setURL("jdbc:h2:mem:insert;MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
        IMapper mapper = Mappers.defaults(dataSource);
        mapper.executeBatch(Arrays.asList(
                "CREATE TABLE user_info (id BIGINT PRIMARY KEY, user_name VARCHAR(32), age INT, create_time TIMESTAMP)"));

        UserInfo user = new UserInfo();
        user.id = 7L;
        user.userName = "ann";
        user.createTime = new Date(1577934245000L);

        // insert() hands back the same builder instance on each call.
        assertSame(TemplateBuilders.insert(), TemplateBuilders.insert());
        String sql = TemplateBuilders.insert().build(user);
        // The subclass fields come first and the inherited id comes last. The null age still gets
        // a placeholder.
        assertEquals("INSERT INTO user_info ( user_name,age,create_time,id ) VALUES (?,?,?,?)", sql);

        // The columns are read from the same user, so they line up with the placeholders in sql.
        List<IColumn> columns = Instances.singleton(ColumnHandler.class).handle(Ternary.of(UserInfo.class, user, true));
        List<IPrepareInfo> prepareInfos = new ArrayList<>();
        for (IColumn column : columns) {
            DefaultColumn defaultColumn = (DefaultColumn) column;
            // Indexes count from 1, so the n-th column binds to the n-th placeholder, and each
            // handler is chosen by the column's type.
            prepareInfos.add(PrepareInfo.newInstance().value(defaultColumn.value()).parameterIndex(prepareInfos.size() + 1)
                    .typeHandler(new DefaultTypeHandlerRegister().getTypeHandler(defaultColumn.type())));
        }
        // One row inserted.
        assertEquals(1, mapper.executeUpdate(sql, prepareInfos));

        UserInfo read = mapper.selectOne("SELECT * FROM user_info", UserInfo.class);
        assertEquals(7L, read.id);
        assertEquals("ann", read.userName);
        // The unset age round-trips as null rather than 0.
        assertEquals(null, read.age);
        // The epoch milliseconds written survive the TIMESTAMP column unchanged.
        assertEquals(1577934245000L, read.createTime.getTime());
    }

}
