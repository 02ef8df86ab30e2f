/*
 * Checks the support module against a fresh in-memory H2 database with four user_info rows. It
 * covers EntityWhere conditions, grouping and ordering, MySQL-style paging through
 * MysqlPageInterceptor and PageHelper, and the id generators. Each Where's sql() text is appended
 * directly after "WHERE", and its parameters are passed to the same query.
 */
package com.github.houbb.jdbc.mapping.support;

import com.github.houbb.constant.LikeType;
import com.github.houbb.jdbc.api.dal.IMapper;
import com.github.houbb.jdbc.api.dal.Where;
import com.github.houbb.jdbc.common.dal.DefaultMapper;
import com.github.houbb.jdbc.common.dal.Mappers;
import com.github.houbb.jdbc.common.support.interceptor.Interceptors;
import com.github.houbb.jdbc.mapping.support.id.IdGenerators;
import com.github.houbb.jdbc.mapping.support.interceptor.MysqlPageInterceptor;
import com.github.houbb.jdbc.mapping.support.interceptor.page.Page;
import com.github.houbb.jdbc.mapping.support.interceptor.page.PageHelper;
import com.github.houbb.jdbc.mapping.support.interceptor.page.PageInfo;
import com.github.houbb.jdbc.mapping.support.wrapper.EntityWhere;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SupportTest {

    static class UserInfo {
        Long id;
        String userName;
        Integer age;
        Date createTime;
    }

    private JdbcDataSource dataSource;

    private IMapper mapper;

    @BeforeEach
    void setUp() {
        dataSource = new JdbcDataSource();
        dataSource.setURL("jdbc:h2:mem:" + UUID.randomUUID() + ";MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
        mapper = Mappers.defaults(dataSource);
        // Seed: ann 20, bob 30, cid 40, dan 30. Only ann has a create_time.
        mapper.executeBatch(Arrays.asList(
                "CREATE TABLE user_info (id BIGINT PRIMARY KEY, user_name VARCHAR(32), age INT, create_time TIMESTAMP)",
                "INSERT INTO user_info VALUES (1, 'ann', 20, '2020-01-02 03:04:05')",
                "INSERT INTO user_info VALUES (2, 'bob', 30, NULL)",
                "INSERT INTO user_info VALUES (3, 'cid', 40, NULL)",
                "INSERT INTO user_info VALUES (4, 'dan', 30, NULL)"));
    }

    private List<String> names(Where<UserInfo> where) {
        // sql() is appended right after WHERE with no space, so its text must begin with its own
        // space.
        List<UserInfo> users = mapper.selectList("SELECT * FROM user_info WHERE" + where.sql(), UserInfo.class, where.prepareInfos());
        List<String> names = new ArrayList<>();
        for (UserInfo user : users) {
            names.add(user.userName);
        }
        return names;
    }

    @Test
    void whereComparisonsAndOr() {
        // eq or gt: ann matches by name and cid because 40 > 30. Bob and dan, at 30, fail gt.
        assertEquals(Arrays.asList("ann", "cid"), names(new EntityWhere<UserInfo>().eq("user_name", "ann").or().gt("age", 30).orderBy("id")));
        // Conditions with no and() or or() between them are still combined with AND. Here gte then
        // lt keeps ages 30 to 39, which with cid excluded leaves bob and dan.
        assertEquals(Arrays.asList("bob", "dan"), names(new EntityWhere<UserInfo>().ne("user_name", "cid").and().gte("age", 30).lt("age", 40).orderBy("id")));
        // Long values bind against the INT age column too: age <= 30 and id < 4 leaves ann and
        // bob.
        assertEquals(Arrays.asList("ann", "bob"), names(new EntityWhere<UserInfo>().lte("age", 30L).lt("id", 4L).orderBy("id")));
        // Two builders with the same chain give matching SQL and parameters. Three rows have age
        // >= 30.
        assertEquals(3L, mapper.selectCount("SELECT count(*) FROM user_info WHERE" + new EntityWhere<UserInfo>().gte("age", 30).sql(),
                new EntityWhere<UserInfo>().gte("age", 30).prepareInfos()));
    }

    @Test
    void whereLikeBetweenInAndNulls() {
        // By default like matches anywhere in the value: ann and dan contain n.
        assertEquals(Arrays.asList("ann", "dan"), names(new EntityWhere<UserInfo>().like("user_name", "n").orderBy("id")));
        // LEFT needs the value at the end of the name: only ann ends in nn.
        assertEquals(Arrays.asList("ann"), names(new EntityWhere<UserInfo>().like("user_name", "nn", LikeType.LEFT)));
        // RIGHT needs the value at the start of the name: only bob begins with b.
        assertEquals(Arrays.asList("bob"), names(new EntityWhere<UserInfo>().like("user_name", "b", LikeType.RIGHT)));
        // notLike with the default type excludes ann and dan.
        assertEquals(Arrays.asList("bob", "cid"), names(new EntityWhere<UserInfo>().notLike("user_name", "n").orderBy("id")));
        // Names not starting with b and age > 30 leave only cid.
        assertEquals(Arrays.asList("cid"), names(new EntityWhere<UserInfo>().notLike("user_name", "b", LikeType.RIGHT).gt("age", 30)));
        // between includes both ends, so cid at 40 is kept.
        assertEquals(Arrays.asList("bob", "cid", "dan"), names(new EntityWhere<UserInfo>().between("age", 25, 40).orderBy("id")));
        // A value with no row, such as 9, simply matches nothing.
        assertEquals(Arrays.asList("ann", "cid"), names(new EntityWhere<UserInfo>().in("id", 1L, 3L, 9L).orderBy("id")));
        // The three rows seeded with a NULL create_time.
        assertEquals(Arrays.asList("bob", "cid", "dan"), names(new EntityWhere<UserInfo>().isNull("create_time").orderBy("id")));
        assertEquals(Arrays.asList("ann"), names(new EntityWhere<UserInfo>().isNotNull("create_time")));
    }

    @Test
    void whereGroupByHavingAndOrderBy() {
        // The having placeholders {0} and {1} take 1 and 35 in order. Age 30 has two rows (bob,
        // dan) and is below 35, while ages 20 and 40 have one row each, so one group remains.
        Where<UserInfo> where = new EntityWhere<UserInfo>().gt("age", 10).groupBy("age").having("count(*) > {0} AND age < {1}", 1, 35);
        List<UserInfo> groups = mapper.selectList("SELECT age FROM user_info WHERE" + where.sql(), UserInfo.class, where.prepareInfos());
        assertEquals(1, groups.size());
        assertEquals(30, groups.get(0).age);

        // Descending by name: dan, cid, bob, ann.
        assertEquals(Arrays.asList("dan", "cid", "bob", "ann"), names(new EntityWhere<UserInfo>().isNotNull("age").orderBy(false, "user_name")));
        assertEquals(Arrays.asList("ann", "bob", "dan"), names(new EntityWhere<UserInfo>().lt("age", 40).orderBy(true, "user_name")));
        // Both columns sort descending, so at the age 30 tie dan comes before bob.
        assertEquals(Arrays.asList("cid", "dan", "bob", "ann"), names(new EntityWhere<UserInfo>().orderBy(false, "age", "user_name")));
    }

    @Test
    void mysqlPageGivesOnePageAndTheTotal() {
        // The page interceptor is placed ahead of the default interceptors in the chain.
        IMapper paged = new DefaultMapper(dataSource, Interceptors.chains(new MysqlPageInterceptor(), Interceptors.defaults()));

        Where<UserInfo> where = new EntityWhere<UserInfo>().ne("user_name", "ann");
        // Page 2 of size 2 over the three non-ann rows (bob, cid, dan) holds only dan, while the
        // total counts all 3.
        PageHelper.startPage(2, 2);
        List<UserInfo> page = paged.selectList("SELECT * FROM user_info WHERE" + where.sql(), UserInfo.class, where.prepareInfos());
        assertEquals(1, page.size());
        assertEquals("dan", page.get(0).userName);
        // PageInfo reads the total, number and size carried by the Page.
        PageInfo<UserInfo> info = new PageInfo<>(page);
        assertEquals(3L, info.total());
        assertEquals(2, info.pageNum());
        assertEquals(2, info.pageSize());

        Where<UserInfo> nulls = new EntityWhere<UserInfo>().isNull("create_time").orderBy("id");
        PageHelper.startPage(1, 2);
        // The result is a Page, so it can be cast to read the total. The first page of the three
        // NULL create_time rows gives ids 2 and 3.
        Page<UserInfo> firstNulls = (Page<UserInfo>) paged.<UserInfo>selectList("SELECT * FROM user_info WHERE" + nulls.sql(), UserInfo.class, nulls.prepareInfos());
        assertEquals(Arrays.asList(2L, 3L), Arrays.asList(firstNulls.get(0).id, firstNulls.get(1).id));
        assertEquals(3L, firstNulls.getTotal());

        PageHelper.startPage(2, 2);
        // Paging also works without parameters: page 2 of the 4 rows is ids 3 and 4.
        Page<UserInfo> all = (Page<UserInfo>) paged.<UserInfo>selectList("SELECT * FROM user_info ORDER BY id", UserInfo.class);
        assertEquals(Arrays.asList(3L, 4L), Arrays.asList(all.get(0).id, all.get(1).id));
        assertEquals(4L, all.getTotal());

        // startPage applies to one query only, so the next query returns all 4 rows as a plain
        // list.
        List<UserInfo> next = paged.selectList("SELECT * FROM user_info", UserInfo.class);
        assertFalse(next instanceof Page);
        assertEquals(4, next.size());

        // A third argument of false skips the count: total stays 0 while the page still holds 3
        // rows.
        PageHelper.startPage(1, 3, false);
        Page<UserInfo> uncounted = (Page<UserInfo>) paged.<UserInfo>selectList("SELECT * FROM user_info", UserInfo.class);
        assertEquals(3, uncounted.size());
        assertEquals(0L, uncounted.getTotal());
    }

    @Test
    void idGeneratorsGiveNewIds() {
        // Snowflake ids are decimal digit strings, and each later call gives a larger value,
        // across both the String and BigInteger forms.
        String first = IdGenerators.snowflake().id();
        String second = IdGenerators.snowflake().id();
        assertTrue(first.matches("\\d+"), first);
        assertTrue(new BigInteger(second).compareTo(new BigInteger(first)) > 0);
        BigInteger third = IdGenerators.snowflakeBigInteger().id();
        assertTrue(third.compareTo(new BigInteger(second)) > 0);

        // UUID ids are 32 lower-case hex digits without dashes, and each call gives a different
        // one.
        String uuid = IdGenerators.uuid().id();
        assertTrue(uuid.matches("[0-9a-f]{32}"), uuid);
        assertNotEquals(uuid, IdGenerators.uuid().id());
    }

}
