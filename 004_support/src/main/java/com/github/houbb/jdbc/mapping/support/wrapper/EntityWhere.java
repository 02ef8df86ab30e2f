/*
 * Builds a WHERE fragment and its ordered bind parameters. The SQL starts as " 1 = 1 ". Each
 * condition method appends a fragment with placeholders, and addPrepareInfo adds one PrepareInfo
 * per bound value with the next 1-based index, so the text and the parameters stay in step. The
 * condition flag decides whether a fragment gets an automatic AND or follows an explicit
 * and()/or(). The groupBy flag allows one having per groupBy.
 */
package com.github.houbb.jdbc.mapping.support.wrapper;

import com.github.houbb.constant.LikeType;
import com.github.houbb.constant.PrepareType;
import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.heaven.util.common.ArgUtil;
import com.github.houbb.heaven.util.lang.StringUtil;
import com.github.houbb.heaven.util.util.ArrayUtil;
import com.github.houbb.heaven.util.util.CollectionUtil;
import com.github.houbb.jdbc.api.dal.IPrepareInfo;
import com.github.houbb.jdbc.api.dal.Where;
import com.github.houbb.jdbc.common.dal.PrepareInfo;
import com.github.houbb.jdbc.common.exception.JdbcRuntimeException;
import com.github.houbb.jdbc.common.support.type.register.DefaultTypeHandlerRegister;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实体
 *
 */
public class EntityWhere<T> implements Where<T> {

    /**
     * having 模板占位符 {0}、{1}...
     */
    private static final Pattern HAVING_PLACEHOLDER = Pattern.compile("\\{(\\d{1,9})\\}");

    private final StringBuilder sqlBuilder;

    /**
     * 是否存在条件
     * 每次 where 之后需要重置
     */
    private volatile boolean condition;

    /**
     * 是否指定了分组
     */
    private volatile boolean groupBy;

    /**
     * 预处理信息列表
     */
    private final List<IPrepareInfo> prepareInfos;

    public EntityWhere() {
        this.prepareInfos = new ArrayList<>();
        // Starting with " 1 = 1 " lets every condition be joined with a leading AND, including the
        // first one.
        this.sqlBuilder = new StringBuilder(WhereConst.ONE_E_ONE);
        this.condition = false;
        this.groupBy = false;
    }

    @Override
    public Where<T> and() {
        this.sqlBuilder.append(WhereConst.AND);
        // Setting the flag makes the next condition skip its automatic AND, so and().eq(...) gives
        // one AND, not two.
        this.condition = true;
        return this;
    }

    @Override
    public Where<T> or() {
        // Example: eq("a", 1).or().eq("b", 2) builds " 1 = 1  AND  a = ?  OR  b = ? ", with a at
        // index 1 and b at index 2.
        this.sqlBuilder.append(WhereConst.OR);
        this.condition = true;
        return this;
    }

    @Override
    public Where<T> eq(String columnName, Object value) {
        String sql = String.format(" %s = ? ", columnName);
        return andInfoAndResetCondition(sql, columnName, value);
    }

    @Override
    public Where<T> ne(String columnName, Object value) {
        String sql = String.format(" %s != ? ", columnName);
        return andInfoAndResetCondition(sql, columnName, value);
    }

    @Override
    public Where<T> gt(String columnName, Object value) {
        String sql = String.format(" %s > ? ", columnName);
        return andInfoAndResetCondition(sql, columnName, value);
    }

    @Override
    public Where<T> gte(String columnName, Object value) {
        String sql = String.format(" %s >= ? ", columnName);
        return andInfoAndResetCondition(sql, columnName, value);
    }

    @Override
    public Where<T> lt(String columnName, Object value) {
        String sql = String.format(" %s < ? ", columnName);
        return andInfoAndResetCondition(sql, columnName, value);
    }

    @Override
    public Where<T> lte(String columnName, Object value) {
        String sql = String.format(" %s <= ? ", columnName);
        return andInfoAndResetCondition(sql, columnName, value);
    }

    @Override
    public Where<T> like(String columnName, Object value) {
        return this.like(columnName, value, LikeType.BOTH);
    }

    @Override
    public Where<T> like(String columnName, Object value, LikeType likeType) {
        // Only one parameter is added for value, so the LikeType template appended after "like"
        // has to carry exactly one placeholder for the indices to line up.
        String sql = String.format(" %s like ", columnName);
        sql +=LikeType.likeTemplate(likeType);
        return andInfoAndResetCondition(sql, columnName, value);
    }

    @Override
    public Where<T> notLike(String columnName, Object value) {
        return notLike(columnName, value, LikeType.BOTH);
    }

    @Override
    public Where<T> notLike(String columnName, Object value, LikeType likeType) {
        String sql = String.format(" %s not like ", columnName);
        sql +=LikeType.likeTemplate(likeType);
        return andInfoAndResetCondition(sql, columnName, value);
    }

    @Override
    public Where<T> between(String columnName, Object start, Object end) {
        String sql = String.format(" %s between ? and ? ", columnName);
        return andInfoAndResetCondition(sql, columnName, start, end);
    }

    @Override
    public Where<T> in(String columnName, Object... values) {
        ArgUtil.notEmpty(values, "values");

        // in("id", 1, 2, 3) adds three placeholders and three parameters that share the column
        // name id, at the next three indices.
        List<String> questionList = CollectionUtil.fill(values.length, " ? ");
        String question = StringUtil.join(questionList);

        String sql = String.format(" %s IN ( %s ) ", columnName, question);
        return andInfoAndResetCondition(sql, columnName, values);
    }

    @Override
    public Where<T> isNull(String columnName) {
        String sql = String.format(" %s IS NULL ", columnName);
        append(sql);
        resetCondition();
        return this;
    }

    @Override
    public Where<T> isNotNull(String columnName) {
        String sql = String.format(" %s IS NOT NULL ", columnName);
        append(sql);
        resetCondition();
        return this;
    }

    @Override
    public Where<T> groupBy(String... columnNames) {
        String columns = StringUtil.join(columnNames);

        String sql = String.format(" GROUP BY %s ", columns);

        // GROUP BY is appended without the AND logic and leaves the condition flag unchanged.
        this.sqlBuilder.append(sql);
        this.groupBy = true;
        return this;
    }

    @Override
    public Where<T> having(final String sqlTemplate, Object... values) {
        // The flag is set only by groupBy and cleared at the end of this method, so each groupBy
        // allows exactly one having.
        if(!this.groupBy){
            throw new JdbcRuntimeException(" HAVING 必须首先指定 groupBy！");
        }
        String sql = sqlTemplate;
        List<Object> boundValues = new ArrayList<>();
        if(ArrayUtil.isNotEmpty(values)) {
            // 占位符替换为预处理参数
            Matcher matcher = HAVING_PLACEHOLDER.matcher(sqlTemplate);
            StringBuffer buffer = new StringBuffer();
            // Example: "sum(x) > {1} AND sum(y) < {0}" with values (10, 20) becomes "sum(x) >  ?
            // AND sum(y) <  ? " and binds 20, then 10. Binding follows the order of the
            // placeholders, not the order of the arguments, and a repeated placeholder binds its
            // value twice.
            while (matcher.find()) {
                String group = matcher.group(1);
                int index = Integer.parseInt(group);
                // A placeholder is bound only if it is in range and written without leading zeros:
                // with two values, {2} and {01} stay as literal text. The regex allows at most
                // nine digits, so parseInt stays within the int range.
                if(index < values.length && String.valueOf(index).equals(group)) {
                    boundValues.add(values[index]);
                    matcher.appendReplacement(buffer, " ? ");
                } else {
                    // quoteReplacement makes the unmatched placeholder text be copied as it is.
                    matcher.appendReplacement(buffer, Matcher.quoteReplacement(matcher.group()));
                }
            }
            matcher.appendTail(buffer);
            sql = buffer.toString();
        }
        this.sqlBuilder.append(" HAVING ").append(sql);
        for(Object value : boundValues) {
            // HAVING values carry no column name and are numbered after the parameters already
            // added.
            addPrepareInfo(null, value);
        }
        this.groupBy = false;

        return this;
    }

    @Override
    public Where<T> orderBy(boolean asc, String... columnNames) {
        ArgUtil.notEmpty(columnNames, "columnNames");

        String columns = StringUtil.join(columnNames);
        if(asc) {
            String sql = String.format(" ORDER BY %s ASC ", columns);
            this.sqlBuilder.append(sql);
        } else {
            // 每一列都倒序
            String sql = String.format(" ORDER BY %s DESC ", String.join(" DESC,", columnNames));
            this.sqlBuilder.append(sql);
        }

        return this;
    }

    @Override
    public Where<T> orderBy(String... columns) {
        return orderBy(true, columns);
    }

    @Override
    public String sql() {
        return this.sqlBuilder.toString();
    }

    @Override
    public List<IPrepareInfo> prepareInfos() {
        // Returns the internal list itself, and addPrepareInfo numbers from its size, so anything
        // added to it shifts the indices of later parameters.
        return prepareInfos;
    }

    /**
     * 追加对应的值+重置条件
     * @param sql sql
     * @param columnName 字段名
     * @param values 值
     * @return this
     */
    private Where<T> andInfoAndResetCondition(String sql,
                                                          String columnName, Object...values) {
        append(sql);

        for(Object value : values) {
            addPrepareInfo(columnName, value);
        }

        resetCondition();
        return this;
    }

    /**
     * 重置条件
     */
    private void resetCondition() {
        this.condition = false;
    }

    /**
     * 追加语句
     * 如果 condition 为 false，则自动补充一个 AND 开头。
     *
     * @param sql sql
     * @return this
     */
    private StringBuilder append(String sql) {
        if(condition) {
            return this.sqlBuilder.append(sql);
        }

        return this.sqlBuilder.append(WhereConst.AND).append(sql);
    }

    /**
     * 添加参数信息
     * @param columnName 字段名称
     * @param value 值
     */
    private void addPrepareInfo(String columnName, Object value) {
        // 执行的 prepare sql
        PrepareInfo prepareInfo = new PrepareInfo();
        // Indices come from the list size, so they follow call order. Because of value.getClass(),
        // a null value throws NullPointerException here.
        prepareInfo.columnName(columnName)
                .value(value)
                .prepareType(PrepareType.WHERE)
                .parameterIndex(prepareInfos.size() + 1)
                .typeHandler(Instances.singleton(DefaultTypeHandlerRegister.class).getTypeHandler(value.getClass()));
        prepareInfos.add(prepareInfo);
    }

}
