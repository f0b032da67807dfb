/*
 * Informix dialect of SQLBuilder. The primary key clause is followed by a named CONSTRAINT,
 * substring arguments are separated by FROM and FOR, and booleans become quoted upper-case
 * literals such as 'TRUE'. LOCATE is refused with SQLParseException.
 */
package jeus.security.util;

/**
 * Informix specific query building.
 */
public class InformixSQLBuilder extends SQLBuilder {
	InformixSQLBuilder() {
		super();
	}

	@Override
	public void beginPrimaryKeyConstraint() {
		if (numElement[currentDepth] > 0) {
			generatedSQL.append(", ");
		}
		currentDepth++;

		generatedSQL.append("PRIMARY KEY ( ");
	}

	@Override
	public void finishPrimaryKeyConstraint() {
		currentDepth--;
		// For table USERS this closes the clause as ") CONSTRAINT pk_USERS ".
		generatedSQL.append(") CONSTRAINT pk_").append(tableName).append(" ");
	}

	@Override
	public void afterSubstringFuncParam1() {
		generatedSQL.append(" FROM ");
	}

	public void afterSubstringFuncParam12() {
		generatedSQL.append(" FOR ");
	}

	@Override
	public void beginLocateFunc() throws SQLParseException {
		isNeedSeperator = false; // let's clear any flag
		throw new SQLParseException(JeusMessage_Security._48);
	}

	@Override
	public void addBoolean(boolean value) {
		generatedSQL.append("'").append(Boolean.toString(value).toUpperCase())
				.append("' ");
	}
}
