/*
 * Exercises the default IMapper end to end against a fresh in-memory H2 database for each test,
 * seeded with three user_info rows. It covers mapping rows to entities and maps, single-row and
 * count queries, caller-supplied handlers, parameter binding, updates, batches with and without a
 * transaction, metadata, and the interceptor chain. Interceptor output is checked by capturing
 * System.err, so the logging interceptors are expected to write there.
 */
package com.github.houbb.jdbc.common.dal;

import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.jdbc.api.dal.IMapper;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.support.handler.IHandlerContext;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptor;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorAfterContext;
import com.github.houbb.jdbc.api.support.interceptor.IInterceptorBeforeContext;
import com.github.houbb.jdbc.common.exception.JdbcRuntimeException;
import com.github.houbb.jdbc.common.support.interceptor.Interceptors;
import com.github.houbb.jdbc.common.support.type.register.DefaultTypeHandlerRegister;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MapperTest {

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
        // A random database name per test keeps the tests from seeing each other's rows, and
        // DB_CLOSE_DELAY=-1 keeps the database alive across connections.
        dataSource.setURL("jdbc:h2:mem:" + UUID.randomUUID() + ";MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
        mapper = Mappers.defaults(dataSource);
        // Seed rows: ann aged 20 with a create time, then bob aged 30 and cid aged 40, both with a
        // NULL create_time.
        mapper.executeBatch(Arrays.asList(
                "CREATE TABLE user_info (id BIGINT PRIMARY KEY, user_name VARCHAR(32), age INT, create_time TIMESTAMP)",
                "INSERT INTO user_info VALUES (1, 'ann', 20, '2020-01-02 03:04:05')",
                "INSERT INTO user_info VALUES (2, 'bob', 30, NULL)",
                "INSERT INTO user_info VALUES (3, 'cid', 40, NULL)"));
    }

    /**
     * Builds 1-based parameters in argument order and picks each handler from the value's runtime
     * class, so a null value cannot be passed here.
     */
    static List<IPrepareInfo> params(Object... values) {
        List<IPrepareInfo> list = new ArrayList<>();
        for (Object value : values) {
            list.add(PrepareInfo.newInstance().value(value).parameterIndex(list.size() + 1)
                    .typeHandler(new DefaultTypeHandlerRegister().getTypeHandler(value.getClass())));
        }
        return list;
    }

    @Test
    void selectListMapsRowsIntoEntities() {
        // The extra column has no matching field and is ignored rather than failing the mapping.
        List<UserInfo> all = mapper.selectList("SELECT u.*, 'x' AS extra FROM user_info u ORDER BY id", UserInfo.class);
        assertEquals(3, all.size());
        UserInfo ann = all.get(0);
        assertEquals(1L, ann.id);
        assertEquals("ann", ann.userName);
        assertEquals(20, ann.age);
        // The expected value goes through Timestamp.valueOf, so both sides read the literal in the
        // same local time zone.
        assertEquals(Timestamp.valueOf("2020-01-02 03:04:05").getTime(), ann.createTime.getTime());
        assertNull(all.get(1).createTime);

        // 25 binds through IntegerTypeHandler and "cid" through ObjectTypeHandler. Ann fails age >
        // 25 and cid fails the name check, so only bob remains.
        List<UserInfo> older = mapper.selectList("SELECT * FROM user_info WHERE age > ? AND user_name <> ? ORDER BY id",
                UserInfo.class, params(25, "cid"));
        assertEquals(1, older.size());
        assertEquals("bob", older.get(0).userName);
    }

    @Test
    void selectOneGivesTheRowNullOrFailsOnTwoRows() {
        // 2L is a Long, so it binds through ObjectTypeHandler.
        UserInfo bob = mapper.selectOne("SELECT * FROM user_info WHERE id = ?", UserInfo.class, params(2L));
        assertEquals("bob", bob.userName);
        assertEquals(30, bob.age);
        assertEquals("ann", mapper.<UserInfo>selectOne("SELECT * FROM user_info WHERE id = 1", UserInfo.class).userName);
        // No matching row gives null, not an exception.
        assertNull(mapper.selectOne("SELECT * FROM user_info WHERE id = 9", UserInfo.class));

        // More than one row is an error, wrapped in JdbcRuntimeException.
        assertThrows(JdbcRuntimeException.class, () -> mapper.selectOne("SELECT * FROM user_info", UserInfo.class));
    }

    @Test
    void selectMapsAreKeyedByColumnName() {
        // Keys are the lower-case column names that DATABASE_TO_LOWER gives.
        List<Map<String, Object>> rows = mapper.selectListMap("SELECT id, user_name FROM user_info ORDER BY id");
        assertEquals(3, rows.size());
        assertEquals("cid", rows.get(2).get("user_name"));

        Map<String, Object> row = mapper.selectOneMap("SELECT user_name, age FROM user_info WHERE id = 1");
        assertEquals("ann", row.get("user_name"));
        // The INT column comes back as an Integer, so it equals the boxed 20.
        assertEquals(20, row.get("age"));
    }

    @Test
    void selectCountCountsMatchingRows() {
        assertEquals(3L, mapper.selectCount("SELECT count(*) FROM user_info"));
        // Of the three rows, only bob (30) and cid (40) have age >= 30, so the count is 2.
        assertEquals(2L, mapper.selectCount("SELECT count(*) FROM user_info WHERE age >= ?", params(30)));
    }

    @Test
    void callerRowHandlersReadTheResult() {
        // A handler passed to selectList is called once per row with the cursor already on that
        // row, so it reads without calling next().
        IHandler<IHandlerContext, String> nameHandler = context -> {
            try {
                return context.resultSet().getString("user_name");
            } catch (SQLException e) {
                throw new JdbcRuntimeException(e);
            }
        };
        assertEquals(Arrays.asList("ann", "bob", "cid"),
                mapper.selectList("SELECT user_name FROM user_info ORDER BY id", UserInfo.class, nameHandler));

        // select hands the whole result set to the handler, which must advance it itself: 20 + 30
        // + 40 = 90.
        Integer total = mapper.select("SELECT age FROM user_info", context -> {
            int sum = 0;
            try {
                while (context.resultSet().next()) {
                    sum += context.resultSet().getInt(1);
                }
            } catch (SQLException e) {
                throw new JdbcRuntimeException(e);
            }
            return sum;
        });
        assertEquals(90, total);
    }

    @Test
    void executeUpdateBindsParametersAndCountsRows() {
        // "old" and 30 bind in order. Bob and cid match age >= 30, so 2 rows change.
        assertEquals(2, mapper.executeUpdate("UPDATE user_info SET user_name = ? WHERE age >= ?", params("old", 30)));
        // SQL without parameters. This removes ann.
        assertEquals(1, mapper.executeUpdate("DELETE FROM user_info WHERE id = 1"));
        // After the update and the delete, only bob and cid carry the name old.
        assertEquals(2L, mapper.selectCount("SELECT count(*) FROM user_info WHERE user_name = ?", params("old")));
    }

    @Test
    void executeBatchSumsCountsAndRollsBackOnFailure() {
        // Without the flag, the counts are still summed: 1 inserted row plus 2 updated rows gives
        // 3.
        assertEquals(3, mapper.executeBatch(Arrays.asList(
                "INSERT INTO user_info (id, user_name) VALUES (4, 'dan')",
                "UPDATE user_info SET age = 50 WHERE id IN (1, 2)")));
        // Inside one transaction, 1 insert plus 1 delete gives 2, and eve is gone again.
        assertEquals(2, mapper.executeBatch(Arrays.asList(
                "INSERT INTO user_info (id, user_name) VALUES (5, 'eve')",
                "DELETE FROM user_info WHERE id = 5"), true));

        // The second insert repeats primary key 1 and fails, and the earlier insert of id 6 is
        // rolled back with it.
        assertThrows(JdbcRuntimeException.class, () -> mapper.executeBatch(Arrays.asList(
                "INSERT INTO user_info (id, user_name) VALUES (6, 'fay')",
                "INSERT INTO user_info (id, user_name) VALUES (1, 'dup')"), true));
        // The seeded ids 1 to 3 plus dan (4). Neither eve nor fay remains, so the count is 4.
        assertEquals(4L, mapper.selectCount("SELECT count(*) FROM user_info"));
    }

    @Test
    void databaseFactsComeFromTheDriver() throws SQLException {
        // Only a non-empty name is required.
        assertTrue(mapper.databaseName().length() > 0);
        DatabaseMetaData metadata = mapper.metadata();
        // The test closes the connection behind the metadata together with the result set.
        try (Connection connection = metadata.getConnection();
             ResultSet tables = metadata.getTables(null, null, "user_info", null)) {
            assertEquals("H2", metadata.getDatabaseProductName());
            assertTrue(tables.next());
        }
    }

    @Test
    void defaultInterceptorsLogSqlResultAndCostTime() {
        // The default interceptors log the SQL with its parameters as index: value, then the
        // result, then the time taken.
        String log = captureLog(() -> mapper.selectCount("SELECT count(*) FROM user_info WHERE age > ?", params(25)));
        assertTrue(log.contains("SELECT count(*) FROM user_info WHERE age > ?, 参数：[1: 25]"), log);
        assertTrue(log.contains("结果: 2"), log);
        assertTrue(log.contains("耗时: "), log);
    }

    @Test
    void costTimeWarnsOnlyAboveTheThreshold() {
        // Sleeps 30 ms before the statement. Its other hooks record into a list that nothing
        // reads.
        IInterceptor slowBefore = new Recorder("slow", new ArrayList<String>()) {
            @Override
            public void before(IInterceptorBeforeContext beforeContext) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        // The 30 ms sleep falls inside the measured time, so the 10 ms threshold is passed and a
        // slow-log line appears. Id 9 does not exist, so only the timing matters.
        String slow = captureLog(() -> new DefaultMapper(dataSource, Interceptors.chains(slowBefore, Interceptors.costTime(10)))
                .executeUpdate("DELETE FROM user_info WHERE id = 9"));
        assertTrue(slow.contains("慢日志"), slow);

        // A 60 000 ms threshold is never reached, so only the plain cost line is written.
        String fast = captureLog(() -> new DefaultMapper(dataSource, Interceptors.costTime(60_000))
                .executeUpdate("DELETE FROM user_info WHERE id = 9"));
        assertTrue(fast.contains("耗时") && !fast.contains("慢日志"), fast);
    }

    @Test
    void chainsRunInOrderAndFailuresReachException() {
        List<String> events = new ArrayList<>();
        // Two recorders share one event list, so their relative order can be checked.
        IMapper chained = new DefaultMapper(dataSource, Interceptors.chains(new Recorder("a", events), new Recorder("b", events)));
        chained.selectCount("SELECT count(*) FROM user_info");
        // Each phase runs through the chain in the order given: both before hooks, then both after
        // hooks.
        assertEquals(Arrays.asList("a:before", "b:before", "a:after", "b:after"), events);

        events.clear();
        // For a missing table, every interceptor's exception hook runs in order, no after hook
        // runs, and the caller gets a JdbcRuntimeException.
        assertThrows(JdbcRuntimeException.class, () -> chained.selectList("SELECT * FROM missing", UserInfo.class));
        // Updates with parameters follow the same path.
        assertThrows(JdbcRuntimeException.class, () -> chained.executeUpdate("UPDATE missing SET a = 1", Collections.<IPrepareInfo>emptyList()));
        assertEquals(Arrays.asList("a:before", "b:before", "a:exception", "b:exception",
                "a:before", "b:before", "a:exception", "b:exception"), events);
    }

    /**
     * Interceptor that appends each hook it sees, as name:phase, to a shared list.
     */
    static class Recorder implements IInterceptor {
        private final String name;
        private final List<String> events;

        Recorder(String name, List<String> events) {
            this.name = name;
            this.events = events;
        }

        @Override
        public void before(IInterceptorBeforeContext beforeContext) {
            events.add(name + ":before");
        }

        @Override
        public void after(IInterceptorAfterContext afterContext) {
            events.add(name + ":after");
        }

        @Override
        public void exception(Exception exception) {
            events.add(name + ":exception");
        }
    }

    /**
     * Swaps System.err for an in-memory buffer while the action runs, and restores it in finally
     * so a failing action still puts the stream back.
     */
    static String captureLog(Runnable runnable) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            runnable.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

}
