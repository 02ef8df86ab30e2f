/*
 * Converts a single column value read from one database into the Java object that the target
 * database's driver expects. It handles date and time values between Oracle and MySQL, using the
 * target column's declared type as lower-cased text. Null values, same-database copies and every
 * unmatched case are passed through unchanged, so callers can send any column value through it.
 */
package com.github.houbb.jdbc.migrate.util;

import com.github.houbb.jdbc.metadata.constants.DbType;
import com.github.houbb.jdbc.metadata.dto.TableField;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

import oracle.sql.DATE;
import oracle.sql.TIMESTAMP;

public class ObjectTypeUtils {

    /**
     * 根据不同数据库之间的表类型转换
     */
    public static Object parseObject(Object  sourceVal, TableField sourceTableField,TableField targetTableField, DbType sourceDbType, DbType targetDbType) throws SQLException {
        //1.源值
        if(sourceVal == null){
            // A null source stays null whatever the column types, so no type lookup is needed.
            return null;
        }
        // When both sides use the same database type, the driver object can be reused as is.
        if(sourceDbType.equals(targetDbType)) {
            return sourceVal;
        }
        //2.目标值
        //2.1 oracle 转换 mysql
        if(DbType.ORACLE.equals(sourceDbType) && DbType.MYSQL.equals(targetDbType)) {
            // Oracle's own TIMESTAMP class is unwrapped into standard java.sql values that the
            // MySQL driver accepts. For example, target type "DATETIME(6)" lowers to
            // "datetime(6)", matches the prefix test and yields a Timestamp.
            if(sourceVal instanceof TIMESTAMP) {
                TIMESTAMP oracleTime = (TIMESTAMP) sourceVal;
                //2.2 转换为mysql 目标类型
                String targetType = targetTableField.getType().toLowerCase();
                if (targetType.startsWith("timestamp")) {
                    return oracleTime.timestampValue();
                } else if (targetType.startsWith("datetime")) {
                    return oracleTime.timestampValue();
                } else if (targetType.equals("date")) {
                    return oracleTime.dateValue();
                } else if (targetType.equals("time")) {
                    return oracleTime.timeValue();
                }
            }
            // An Oracle DATE is mapped with the same type rules as TIMESTAMP above.
            if(sourceVal instanceof DATE) {
                DATE oracleTime = (DATE) sourceVal;
                //2.2 转换为mysql 目标类型
                String targetType = targetTableField.getType().toLowerCase();
                if (targetType.startsWith("timestamp")) {
                    return oracleTime.timestampValue();
                } else if (targetType.startsWith("datetime")) {
                    return oracleTime.timestampValue();
                } else if (targetType.equals("date")) {
                    return oracleTime.dateValue();
                } else if (targetType.equals("time")) {
                    return oracleTime.timeValue();
                }
            }
        }
        //2.1 mysql 转化 oracle
        if(DbType.MYSQL.equals(sourceDbType) && DbType.ORACLE.equals(targetDbType)) {

            //2.2 转换为oracle 目标类型
            String targetType = targetTableField.getType().toLowerCase();
            //时间转为Timestamp
            if (targetType.startsWith("timestamp")) {
                // MySQL gives standard java.sql values, which are wrapped in Oracle's TIMESTAMP
                // for any target type starting with "timestamp".
                if(sourceVal instanceof Timestamp) {
                    return new TIMESTAMP((Timestamp) sourceVal);
                } else if(sourceVal instanceof Date) {
                    return new TIMESTAMP((Date) sourceVal);
                } else if(sourceVal instanceof Time) {
                    return new TIMESTAMP((Time) sourceVal);
                }
            }
            //时间转为DATE
            if (targetType.startsWith("date")) {
                // Target types starting with "date" wrap the value in Oracle's DATE instead.
                if(sourceVal instanceof Timestamp) {
                    return new DATE((Timestamp) sourceVal);
                } else if(sourceVal instanceof Date) {
                    return new DATE((Date) sourceVal);
                } else if(sourceVal instanceof Time) {
                    return new DATE((Time) sourceVal);
                }
            }
        }
        // Other database pairs, non-temporal values and unmatched target types reach this line and
        // return the original object.
        return sourceVal;
    }

}
