/*
 * Checks ObjectTypeUtils.parseObject, which turns a column value read from one database type into
 * a value for another. The source column's type is always "any", so only the target type name and
 * the two database types can choose the result. Oracle TIMESTAMP and DATE values must come out as
 * the java.sql type the target name calls for, in any letter case, and MySQL values as Oracle
 * types. Null, same-database, non-date targets and non-date values must come back unchanged.
 */
package com.github.houbb.jdbc.migrate.util;

import com.github.houbb.jdbc.metadata.constants.DbType;
import com.github.houbb.jdbc.metadata.dto.TableField;
import oracle.sql.DATE;
import oracle.sql.TIMESTAMP;
import org.junit.jupiter.api.Test;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class ObjectTypeUtilsTest {

    /**
     * Whole seconds on a fixed day, so the Date and Time parts checked below have exact text.
     */
    private static final Timestamp TIME = Timestamp.valueOf("2020-01-02 03:04:05");

    private static TableField field(String type) {
        TableField field = new TableField();
        field.setType(type);
        return field;
    }

    /**
     * Builds the target column from the given type name; the tests vary only that name and the two
     * database types.
     */
    private static Object parse(Object value, String targetType, DbType source, DbType target) throws SQLException {
        return ObjectTypeUtils.parseObject(value, field("any"), field(targetType), source, target);
    }

    @Test
    void oracleDatesBecomeMysqlTypesByTargetName() throws SQLException {
        // The target name is matched with its "(6)" precision and in upper case.
        assertEquals(TIME, parse(new TIMESTAMP(TIME), "TIMESTAMP(6)", DbType.ORACLE, DbType.MYSQL));
        assertEquals(TIME, parse(new DATE(TIME), "datetime", DbType.ORACLE, DbType.MYSQL));
        // A "date" target keeps only the day: 2020-01-02 out of 2020-01-02 03:04:05.
        assertEquals("2020-01-02", ((Date) parse(new TIMESTAMP(TIME), "date", DbType.ORACLE, DbType.MYSQL)).toString());
        // A "TIME" target keeps only the time of day: 03:04:05.
        assertEquals("03:04:05", ((Time) parse(new DATE(TIME), "TIME", DbType.ORACLE, DbType.MYSQL)).toString());
    }

    @Test
    void mysqlDatesBecomeOracleTypesByTargetName() throws SQLException {
        Object timestamp = parse(TIME, "timestamp(6)", DbType.MYSQL, DbType.ORACLE);
        assertInstanceOf(TIMESTAMP.class, timestamp);
        // The Oracle value must hold the same instant, read back through timestampValue().
        assertEquals(TIME, ((TIMESTAMP) timestamp).timestampValue());

        Object date = parse(Date.valueOf("2020-01-02"), "DATE", DbType.MYSQL, DbType.ORACLE);
        assertInstanceOf(DATE.class, date);
        assertEquals("2020-01-02", ((DATE) date).dateValue().toString());
    }

    @Test
    void otherValuesPassThrough() throws SQLException {
        assertNull(parse(null, "date", DbType.MYSQL, DbType.ORACLE));
        // assertSame: with equal source and target databases, the very same object comes back,
        // even for a date target.
        assertSame(TIME, parse(TIME, "date", DbType.MYSQL, DbType.MYSQL));
        // A target type that is not a date kind leaves the value alone.
        assertSame(TIME, parse(TIME, "varchar2", DbType.MYSQL, DbType.ORACLE));
        assertEquals("text", parse("text", "date", DbType.ORACLE, DbType.MYSQL));
    }

}
