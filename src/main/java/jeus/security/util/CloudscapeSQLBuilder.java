/*
 * Writes SQL fragments for one database dialect into the inherited generatedSQL buffer: LENGTH and
 * ABS are renamed, ? parameters are cast to INTEGER or DOUBLE PRECISION, concat arguments are
 * joined with ||, and MOD is rebuilt from arithmetic.
 */
package jeus.security.util;

public class CloudscapeSQLBuilder extends SQLBuilder {

	private StringBuffer prevBuffer;
	private String param1;

	@Override
	public Object clone() {
		CloudscapeSQLBuilder builder =  (CloudscapeSQLBuilder)super.clone();
		// Gives the clone its own copy of the saved outer buffer, so a pending MOD is not shared
		// between the two builders.
		builder.prevBuffer = prevBuffer == null ? null : new StringBuffer(prevBuffer.toString());
		return builder;
	}

	@Override
	public void beginConcatFunc() {
		isNeedSeperator = false;
		beginParenthesis();
	}

	@Override
	public void afterConcatFuncParam() {
		generatedSQL.append("|| ");
	}

	@Override
	public void beginFunc(String funcName) {
		isNeedSeperator = false;
		if (funcName.equals("LENGTH")) {
			generatedSQL.append("CHAR_LENGTH");
		} else if (funcName.equals("ABS")) {
			generatedSQL.append("ABSOLUTE");
		} else {
			generatedSQL.append(funcName);
		}
		beginParenthesis();
	}

	@Override
	public void addInputParam(boolean isInteger) {
		generatedSQL.append("CAST(? AS ").append(isInteger ? "INTEGER" : "DOUBLE PRECISION").append(")");
	}
	
	@Override
	public void beginModFunc() {
		// Parks the outer SQL and collects each operand separately, because each operand appears
		// twice in the output; call beginModFunc, afterModFuncParam and finishModFunc in that
		// order.
		prevBuffer = generatedSQL;
		generatedSQL = new StringBuffer();
	}

	@Override
	public void afterModFuncParam() {
		param1 = generatedSQL.toString();
		generatedSQL = new StringBuffer();
	}

	@Override
	public void finishModFunc() {
		String param2 = generatedSQL.toString();
		generatedSQL = prevBuffer;
		// Example: operands 7 and 3 yield the text (7 - (7 / 3) * 3) followed by a space.
		generatedSQL.append("(").append(param1).append(" - (").append(param1).append(" / ").append(param2)
				.append(") * ").append(param2).append(") ");
	}

	@Override
	public void addBoolean(boolean value) {
		generatedSQL.append(Boolean.toString(value).toUpperCase()).append(" ");		
	}
}
