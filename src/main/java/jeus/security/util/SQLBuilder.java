package jeus.security.util;

/**
 * Writes the SQL of a repository table piece by piece, in standard SQL: generatedSQL holds the
 * text so far, currentDepth the parenthesis depth and numElement the elements written at each
 * depth (a separator goes before all but the first). Vendors whose SQL differs override the
 * pieces concerned (CloudscapeSQLBuilder, InformixSQLBuilder).
 */
public class SQLBuilder implements Cloneable {
    protected StringBuffer generatedSQL = new StringBuffer();

    /** whether the next element needs a separator before it */
    protected boolean isNeedSeperator;

    protected int[] numElement = new int[16];

    protected int currentDepth;

    /** the table the statement is about, e.g. for the name of its primary key constraint */
    protected String tableName;

    SQLBuilder() {
    }

    /** a builder that goes on from the same text independently of this one */
    public Object clone() {
        try {
            SQLBuilder builder = (SQLBuilder) super.clone();
            builder.generatedSQL = new StringBuffer(generatedSQL.toString());
            builder.numElement = numElement.clone();
            return builder;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /** Opens a parenthesis; its first element needs no separator. */
    protected void beginParenthesis() {
        generatedSQL.append("( ");
        currentDepth++;
        numElement[currentDepth] = 0;
    }

    /** CONCAT(a, b) */
    public void beginConcatFunc() {
        isNeedSeperator = false;
        generatedSQL.append("CONCAT");
        beginParenthesis();
    }

    public void afterConcatFuncParam() {
        generatedSQL.append(", ");
    }

    public void beginFunc(String funcName) {
        isNeedSeperator = false;
        generatedSQL.append(funcName);
        beginParenthesis();
    }

    /** a parameter marker; its value is bound when the statement runs */
    public void addInputParam(boolean isInteger) {
        generatedSQL.append("? ");
    }

    /** MOD(a, b) */
    public void beginModFunc() {
        isNeedSeperator = false;
        generatedSQL.append("MOD");
        beginParenthesis();
    }

    public void afterModFuncParam() {
        generatedSQL.append(", ");
    }

    public void finishModFunc() {
        currentDepth--;
        generatedSQL.append(") ");
    }

    /** a boolean as the number 1 or 0 */
    public void addBoolean(boolean value) {
        generatedSQL.append(value ? "1 " : "0 ");
    }

    /** ", CONSTRAINT pk_T PRIMARY KEY ( a, b )" after the columns of a create table */
    public void beginPrimaryKeyConstraint() {
        if (numElement[currentDepth] > 0) {
            generatedSQL.append(", ");
        }
        currentDepth++;
        numElement[currentDepth] = 0;
        generatedSQL.append("CONSTRAINT pk_").append(tableName).append(" PRIMARY KEY ( ");
    }

    public void finishPrimaryKeyConstraint() {
        currentDepth--;
        generatedSQL.append(") ");
    }

    /** SUBSTRING(s, start, length) */
    public void afterSubstringFuncParam1() {
        generatedSQL.append(", ");
    }

    /** LOCATE(search, s) */
    public void beginLocateFunc() throws SQLParseException {
        isNeedSeperator = false;
        generatedSQL.append("LOCATE");
        beginParenthesis();
    }
}
