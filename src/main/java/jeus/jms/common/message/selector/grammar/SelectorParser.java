/*
 * Compiles a JMS selector string into a tree of nodes once, then evaluates that tree against each
 * message. parse tokenizes the whole string into a list ending with an EOF token. A
 * recursive-descent chain, one method per precedence level from orExpression down to primary, then
 * builds nodes and checks their static types, so for instance a string used in arithmetic is
 * rejected before any message is seen. The text, token list and position are instance fields
 * shared by those methods, so one instance must not run two parses at once. The returned
 * expression keeps only the root node.
 */
package jeus.jms.common.message.selector.grammar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.jms.DeliveryMode;
import javax.jms.InvalidSelectorException;

import jeus.jms.common.message.UserMessage;
import jeus.jms.common.message.selector.BooleanExpression;

/**
 * Parser of JMS message selectors, the conditional-expression subset of SQL-92 the JMS
 * specification defines: literals (strings in single quotes, exact and approximate numbers, TRUE,
 * FALSE), identifiers (the header fields JMSDeliveryMode, JMSPriority, JMSMessageID, JMSTimestamp,
 * JMSCorrelationID, JMSType, otherwise user properties), parentheses, NOT, AND, OR, the comparisons
 * = &lt;&gt; &lt; &lt;= &gt; &gt;=, + - * /, [NOT] BETWEEN, [NOT] IN, [NOT] LIKE ... [ESCAPE],
 * IS [NOT] NULL. Keywords ignore case, identifiers do not.
 * <p>
 * Evaluation is three-valued: a property the message lacks is NULL, and a comparison or
 * arithmetic with NULL is unknown; a message is selected only when the selector is true.
 */
public class SelectorParser {
	/**
	 * Words that match one of these case-insensitively become KEYWORD tokens, so a property named
	 * "and" or "Null" cannot be written as an identifier.
	 */
	private static final String[] KEYWORDS = { "NOT", "AND", "OR", "BETWEEN", "LIKE", "IN", "IS",
			"NULL", "TRUE", "FALSE", "ESCAPE" };

	/**
	 * Token kinds; EOF marks the end of the token list, so peek and next find a token there
	 * instead of running off the list.
	 */
	private static final int EOF = 0, IDENT = 1, STRING = 2, NUMBER = 3, KEYWORD = 4, OP = 5;

	/**
	 * The selector as given, kept for the error messages built by error.
	 */
	private String text;
	private List tokens;
	/**
	 * Index of the next unread token in tokens.
	 */
	private int pos;

	public BooleanExpression parse(final String selector) throws InvalidSelectorException {
		text = selector;
		tokens = tokenize(selector);
		pos = 0;
		// Parsing starts at the lowest precedence, OR; anything left over afterwards, such as a
		// stray ')', means the selector did not form one expression.
		final Node root = orExpression();
		if (peek().kind != EOF)
			throw error("unexpected '" + peek().text + "'");
		// A bare identifier has type ANY and passes here, selecting only messages whose property
		// of that name is Boolean TRUE; "1 + 2" or "'x'" fail.
		if (root.type == NUMERIC || root.type == STRING_TYPE)
			throw error("not a conditional expression");
		return new BooleanExpression() {
			public boolean matches(UserMessage message) {
				// equals turns both FALSE and null (unknown) into not selected.
				return Boolean.TRUE.equals(root.evaluate(message));
			}

			public String toString() {
				return selector;
			}
		};
	}

	// ---------------------------------------------------------------- tokens

	private static class Token {
		final int kind;
		final String text;
		final Object value;

		Token(int kind, String text, Object value) {
			this.kind = kind;
			this.text = text;
			this.value = value;
		}

		/**
		 * Keyword tokens carry upper-cased text, so callers compare them against upper-case words.
		 */
		boolean is(int k, String t) {
			return kind == k && text.equals(t);
		}
	}

	private List tokenize(String s) throws InvalidSelectorException {
		List list = new ArrayList();
		int i = 0, n = s.length();
		while (i < n) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '\'') {
				StringBuffer buf = new StringBuffer();
				i++;
				while (true) {
					if (i >= n)
						throw error("unterminated string literal");
					char d = s.charAt(i++);
					if (d == '\'') {
						if (i < n && s.charAt(i) == '\'') {
							buf.append('\'');
							i++;
						} else {
							break;
						}
					} else {
						buf.append(d);
					}
				}
				list.add(new Token(STRING, buf.toString(), buf.toString()));
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(s.charAt(i + 1)))) {
				int start = i;
				// A dot or an exponent makes the literal approximate (Double), otherwise it is
				// exact (Long): "7" gives 7L, "7." gives 7.0 and "7e2" gives 700.0.
				boolean approximate = false;
				while (i < n && Character.isDigit(s.charAt(i)))
					i++;
				if (i < n && s.charAt(i) == '.') {
					approximate = true;
					i++;
					while (i < n && Character.isDigit(s.charAt(i)))
						i++;
				}
				if (i < n && (s.charAt(i) == 'e' || s.charAt(i) == 'E')) {
					approximate = true;
					i++;
					if (i < n && (s.charAt(i) == '+' || s.charAt(i) == '-'))
						i++;
					// An exponent needs at least one digit, so "1e" and "1e+" are rejected.
					if (i >= n || !Character.isDigit(s.charAt(i)))
						throw error("bad number " + s.substring(start, i));
					while (i < n && Character.isDigit(s.charAt(i)))
						i++;
				}
				String num = s.substring(start, i);
				try {
					Object value = approximate ? (Object) Double.valueOf(num) : (Object) Long.valueOf(num);
					list.add(new Token(NUMBER, num, value));
				} catch (NumberFormatException e) {
					throw error("bad number " + num);
				}
			} else if (Character.isJavaIdentifierStart(c)) {
				int start = i;
				while (i < n && Character.isJavaIdentifierPart(s.charAt(i)))
					i++;
				String word = s.substring(start, i);
				String upper = word.toUpperCase();
				boolean keyword = false;
				for (int k = 0; k < KEYWORDS.length; k++)
					keyword |= KEYWORDS[k].equals(upper);
				list.add(keyword ? new Token(KEYWORD, upper, null) : new Token(IDENT, word, null));
			} else {
				String op;
				// Two-character operators are tried first so "<=" is not read as "<" followed by
				// "=".
				if (s.startsWith("<>", i) || s.startsWith("<=", i) || s.startsWith(">=", i))
					op = s.substring(i, i + 2);
				else if ("=<>+-*/(),".indexOf(c) >= 0)
					op = String.valueOf(c);
				else
					throw error("unexpected character '" + c + "'");
				i += op.length();
				list.add(new Token(OP, op, null));
			}
		}
		// The EOF token gets readable text because error messages quote the token found, as in
		// "unexpected 'end of selector'".
		list.add(new Token(EOF, "end of selector", null));
		return list;
	}

	private Token peek() {
		return (Token) tokens.get(pos);
	}

	private Token next() {
		return (Token) tokens.get(pos++);
	}

	private boolean accept(int kind, String t) {
		if (peek().is(kind, t)) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(int kind, String t) throws InvalidSelectorException {
		if (!accept(kind, t))
			throw error("'" + t + "' expected before '" + peek().text + "'");
	}

	/**
	 * Returned rather than thrown so callers write "throw error(...)"; every message quotes the
	 * full selector.
	 */
	private InvalidSelectorException error(String reason) {
		return new InvalidSelectorException("invalid selector [" + text + "]: " + reason);
	}

	// ---------------------------------------------------------------- grammar

	private Node orExpression() throws InvalidSelectorException {
		Node left = andExpression();
		while (accept(KEYWORD, "OR"))
			left = new Logical(false, checkBoolean(left), checkBoolean(andExpression()));
		return left;
	}

	private Node andExpression() throws InvalidSelectorException {
		Node left = notExpression();
		while (accept(KEYWORD, "AND"))
			left = new Logical(true, checkBoolean(left), checkBoolean(notExpression()));
		return left;
	}

	/**
	 * NOT recurses into itself, so "NOT NOT a" nests two Not nodes.
	 */
	private Node notExpression() throws InvalidSelectorException {
		if (accept(KEYWORD, "NOT"))
			return new Not(checkBoolean(notExpression()));
		return predicate();
	}

	/**
	 * Parses one arithmetic operand, then at most one comparison, IS [NOT] NULL, [NOT] BETWEEN,
	 * [NOT] IN or [NOT] LIKE; with none of these the operand itself is returned, such as a bare
	 * identifier or TRUE.
	 */
	private Node predicate() throws InvalidSelectorException {
		Node left = arithmetic();
		Token t = peek();
		// "<>" also starts with "<"; all six comparison operators are handled by this branch.
		if (t.kind == OP && (t.text.equals("=") || t.text.equals("<>") || t.text.startsWith("<") || t.text.startsWith(">"))) {
			next();
			Node right = arithmetic();
			// Ordering comparisons need numeric operands; = and <> accept any types and leave
			// mismatches to evaluation.
			if (!t.text.equals("=") && !t.text.equals("<>")) {
				checkNumeric(left);
				checkNumeric(right);
			}
			return new Comparison(t.text, left, right);
		}
		if (accept(KEYWORD, "IS")) {
			boolean not = accept(KEYWORD, "NOT");
			expect(KEYWORD, "NULL");
			// Only an identifier may be tested, so "1 IS NULL" is rejected.
			if (!(left instanceof Identifier))
				throw error("IS NULL needs an identifier");
			return new IsNull(left, not);
		}
		// A NOT here belongs to BETWEEN, IN or LIKE, as in "x NOT IN ('a')"; a leading NOT was
		// already consumed by notExpression.
		boolean not = accept(KEYWORD, "NOT");
		if (accept(KEYWORD, "BETWEEN")) {
			// The bounds are parsed by arithmetic, which never consumes the keyword AND, so the
			// AND expected next separates the bounds instead of being read as a logical AND.
			Node low = checkNumeric(arithmetic());
			expect(KEYWORD, "AND");
			Node high = checkNumeric(arithmetic());
			checkNumeric(left);
			// "x BETWEEN 1 AND 5" becomes x >= 1 AND x <= 5, so a missing x gives unknown, and NOT
			// BETWEEN of unknown stays unknown.
			Node between = new Logical(true, new Comparison(">=", left, low), new Comparison("<=", left, high));
			return not ? new Not(between) : between;
		}
		if (accept(KEYWORD, "IN")) {
			if (!(left instanceof Identifier))
				throw error("IN needs an identifier");
			expect(OP, "(");
			List values = new ArrayList();
			// The list must hold at least one string literal: "x IN ()" fails because ')' is not a
			// string.
			do {
				Token v = next();
				if (v.kind != STRING)
					throw error("string literal expected in IN list");
				values.add(v.value);
			} while (accept(OP, ","));
			expect(OP, ")");
			return new In(left, values, not);
		}
		if (accept(KEYWORD, "LIKE")) {
			if (!(left instanceof Identifier))
				throw error("LIKE needs an identifier");
			Token p = next();
			if (p.kind != STRING)
				throw error("string literal expected after LIKE");
			Character escape = null;
			if (accept(KEYWORD, "ESCAPE")) {
				Token e = next();
				// The text of a STRING token is its unescaped value, so ESCAPE '''' is accepted as
				// the single quote character.
				if (e.kind != STRING || e.text.length() != 1)
					throw error("one character expected after ESCAPE");
				escape = new Character(e.text.charAt(0));
			}
			return new Like(left, (String) p.value, escape, not);
		}
		if (not)
			throw error("BETWEEN, IN or LIKE expected after NOT");
		return left;
	}

	/**
	 * Left-associative: "10 - 3 - 2" is (10 - 3) - 2 = 5.
	 */
	private Node arithmetic() throws InvalidSelectorException {
		Node left = term();
		while (peek().is(OP, "+") || peek().is(OP, "-")) {
			char op = next().text.charAt(0);
			left = new Arithmetic(op, checkNumeric(left), checkNumeric(term()));
		}
		return left;
	}

	/**
	 * * and / are parsed one level below + and -, so "1 + 2 * 3" gives 7.
	 */
	private Node term() throws InvalidSelectorException {
		Node left = unary();
		while (peek().is(OP, "*") || peek().is(OP, "/")) {
			char op = next().text.charAt(0);
			left = new Arithmetic(op, checkNumeric(left), checkNumeric(unary()));
		}
		return left;
	}

	private Node unary() throws InvalidSelectorException {
		if (accept(OP, "+"))
			return checkNumeric(unary());
		// A minus directly before a number literal is folded into it, "-5" giving Literal(-5L);
		// any other operand, as in "-x", becomes 0 - x.
		if (accept(OP, "-")) {
			Token t = peek();
			if (t.kind == NUMBER) {
				next();
				Object v = t.value instanceof Long ? (Object) Long.valueOf(-((Long) t.value).longValue())
						: (Object) Double.valueOf(-((Double) t.value).doubleValue());
				return new Literal(v);
			}
			return new Arithmetic('-', new Literal(Long.valueOf(0)), checkNumeric(unary()));
		}
		return primary();
	}

	/**
	 * Reads one token; a keyword other than TRUE or FALSE, or any operator but "(", is an error,
	 * and so is the EOF token.
	 */
	private Node primary() throws InvalidSelectorException {
		Token t = next();
		switch (t.kind) {
		case STRING:
		case NUMBER:
			return new Literal(t.value);
		case IDENT:
			return new Identifier(t.text);
		case KEYWORD:
			if (t.text.equals("TRUE"))
				return new Literal(Boolean.TRUE);
			if (t.text.equals("FALSE"))
				return new Literal(Boolean.FALSE);
			break;
		case OP:
			if (t.text.equals("(")) {
				Node inner = orExpression();
				expect(OP, ")");
				return inner;
			}
			break;
		}
		throw error("unexpected '" + t.text + "'");
	}

	/**
	 * ANY passes because an identifier's value type is known only per message; "'a' + 1" fails
	 * here, "x + 1" does not.
	 */
	private Node checkNumeric(Node node) throws InvalidSelectorException {
		if (node.type != NUMERIC && node.type != ANY)
			throw error("numeric expression expected");
		return node;
	}

	private Node checkBoolean(Node node) throws InvalidSelectorException {
		if (node.type != BOOLEAN && node.type != ANY)
			throw error("conditional expression expected");
		return node;
	}

	// ---------------------------------------------------------------- evaluation

	/** What a node yields, as far as it is known before a message is seen. */
	private static final int ANY = 0, BOOLEAN = 1, NUMERIC = 2, STRING_TYPE = 3;

	/**
	 * Base of the evaluation tree; type is the static type that checkNumeric and checkBoolean test
	 * while parsing.
	 */
	private abstract static class Node {
		final int type;

		Node(int type) {
			this.type = type;
		}

		/** @return a Boolean, Number or String, or null for NULL/unknown */
		abstract Object evaluate(UserMessage message);
	}

	private static final class Literal extends Node {
		final Object value;

		Literal(Object value) {
			// Any value that is neither Boolean nor String is typed NUMERIC; the parser only
			// creates literals from Long, Double, Boolean and String values.
			super(value instanceof Boolean ? BOOLEAN : value instanceof String ? STRING_TYPE : NUMERIC);
			this.value = value;
		}

		Object evaluate(UserMessage message) {
			return value;
		}
	}

	private static final class Identifier extends Node {
		final String name;

		Identifier(String name) {
			super(ANY);
			this.name = name;
		}

		/**
		 * Header names are matched first, so a user property named like one of these header fields
		 * is never read; a property the message lacks gives null, meaning NULL.
		 */
		Object evaluate(UserMessage message) {
			if (name.equals("JMSDeliveryMode"))
				return message.getJMSDeliveryMode() == DeliveryMode.PERSISTENT ? "PERSISTENT" : "NON_PERSISTENT";
			if (name.equals("JMSPriority"))
				return Integer.valueOf(message.getJMSPriority());
			if (name.equals("JMSMessageID"))
				return message.getMessageID() == null ? null : message.getMessageID().toString();
			if (name.equals("JMSTimestamp"))
				return Long.valueOf(message.getJMSTimestamp());
			if (name.equals("JMSCorrelationID"))
				return message.getJMSCorrelationID();
			if (name.equals("JMSType"))
				return message.getJMSType();
			return message.getProperties().get(name);
		}
	}

	private static final class Logical extends Node {
		final boolean and;
		final Node left, right;

		Logical(boolean and, Node left, Node right) {
			super(BOOLEAN);
			this.and = and;
			this.left = left;
			this.right = right;
		}

		/**
		 * Three-valued AND and OR: decisive is FALSE for AND and TRUE for OR, and a decisive left
		 * side skips the right. For AND, unknown with FALSE gives FALSE and unknown with TRUE
		 * gives unknown; a non-Boolean value counts as unknown.
		 */
		Object evaluate(UserMessage message) {
			Boolean l = asBoolean(left.evaluate(message));
			Boolean decisive = Boolean.valueOf(!and);
			if (decisive.equals(l))
				return l;
			Boolean r = asBoolean(right.evaluate(message));
			if (decisive.equals(r))
				return r;
			// Reached only when neither side was decisive, so two known sides both hold the
			// non-decisive value: TRUE for AND, FALSE for OR.
			return l == null || r == null ? null : Boolean.valueOf(and);
		}
	}

	private static final class Not extends Node {
		final Node operand;

		Not(Node operand) {
			super(BOOLEAN);
			this.operand = operand;
		}

		Object evaluate(UserMessage message) {
			Boolean b = asBoolean(operand.evaluate(message));
			// NOT of unknown stays unknown.
			return b == null ? null : Boolean.valueOf(!b.booleanValue());
		}
	}

	private static Boolean asBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : null;
	}

	/**
	 * Float and Double are approximate; any other Number is compared or computed as a long.
	 */
	private static boolean isApproximate(Number n) {
		return n instanceof Double || n instanceof Float;
	}

	private static final class Comparison extends Node {
		final String op;
		final Node left, right;

		Comparison(String op, Node left, Node right) {
			super(BOOLEAN);
			this.op = op;
			this.left = left;
			this.right = right;
		}

		/**
		 * A NULL side gives unknown. Numbers compare by value across types, so Integer 5 equals
		 * Long 5 and 5 equals 5.0. Strings and Booleans allow only = and <>, other operators
		 * giving unknown. Values of different kinds, such as a string property against 5, give
		 * FALSE for every operator, <> included.
		 */
		Object evaluate(UserMessage message) {
			Object l = left.evaluate(message);
			Object r = right.evaluate(message);
			if (l == null || r == null)
				return null;
			int cmp;
			if (l instanceof Number && r instanceof Number) {
				Number a = (Number) l, b = (Number) r;
				if (isApproximate(a) || isApproximate(b))
					cmp = Double.compare(a.doubleValue(), b.doubleValue());
				else
					cmp = Long.compare(a.longValue(), b.longValue());
			} else if (l.getClass() == r.getClass() && (l instanceof String || l instanceof Boolean)) {
				if (!op.equals("=") && !op.equals("<>"))
					return null;
				cmp = l.equals(r) ? 0 : 1;
			} else {
				// values of unlike types never compare equal
				return Boolean.FALSE;
			}
			boolean result;
			if (op.equals("="))
				result = cmp == 0;
			else if (op.equals("<>"))
				result = cmp != 0;
			else if (op.equals("<"))
				result = cmp < 0;
			else if (op.equals("<="))
				result = cmp <= 0;
			else if (op.equals(">"))
				result = cmp > 0;
			else
				result = cmp >= 0;
			return Boolean.valueOf(result);
		}
	}

	private static final class Arithmetic extends Node {
		final char op;
		final Node left, right;

		Arithmetic(char op, Node left, Node right) {
			super(NUMERIC);
			this.op = op;
			this.left = left;
			this.right = right;
		}

		/**
		 * An operand that is not a number (NULL, a string or a Boolean property) makes the result
		 * unknown.
		 */
		Object evaluate(UserMessage message) {
			Object l = left.evaluate(message);
			Object r = right.evaluate(message);
			if (!(l instanceof Number) || !(r instanceof Number))
				return null;
			Number a = (Number) l, b = (Number) r;
			// Java numeric promotion: double if either side is approximate, else long
			if (isApproximate(a) || isApproximate(b)) {
				double x = a.doubleValue(), y = b.doubleValue();
				return Double.valueOf(op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : x / y);
			}
			long x = a.longValue(), y = b.longValue();
			// Integer division by zero gives unknown; approximate division follows double
			// arithmetic, so 1.0 / 0 gives Infinity.
			if (op == '/' && y == 0)
				return null;
			return Long.valueOf(op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : x / y);
		}
	}

	private static final class IsNull extends Node {
		final Node operand;
		final boolean not;

		IsNull(Node operand, boolean not) {
			super(BOOLEAN);
			this.operand = operand;
			this.not = not;
		}

		Object evaluate(UserMessage message) {
			// Never unknown: a missing property gives TRUE for IS NULL and FALSE for IS NOT NULL.
			return Boolean.valueOf((operand.evaluate(message) == null) != not);
		}
	}

	private static final class In extends Node {
		final Node operand;
		final List values;
		final boolean not;

		In(Node operand, List values, boolean not) {
			super(BOOLEAN);
			this.operand = operand;
			this.values = values;
			this.not = not;
		}

		Object evaluate(UserMessage message) {
			Object v = operand.evaluate(message);
			// Only string values are tested; a missing or numeric value gives unknown for both IN
			// and NOT IN. With x = "b", "x IN ('a', 'b')" gives TRUE.
			if (!(v instanceof String))
				return null;
			return Boolean.valueOf(values.contains(v) != not);
		}
	}

	private static final class Like extends Node {
		final Node operand;
		final Pattern pattern;
		final boolean not;

		Like(Node operand, String like, Character escape, boolean not) {
			super(BOOLEAN);
			this.operand = operand;
			this.not = not;
			// The LIKE pattern becomes a regular expression once, at parse time: % turns into .*,
			// _ into ., and every other character, including one after the escape, is quoted
			// literally. So 'a_c%' matches "abc" and "abcdef", and '10!%' ESCAPE '!' matches only
			// "10%".
			StringBuffer regex = new StringBuffer();
			for (int i = 0; i < like.length(); i++) {
				char c = like.charAt(i);
				// An escape character as the last pattern character has nothing to escape and is
				// matched literally.
				if (escape != null && c == escape.charValue() && i + 1 < like.length()) {
					regex.append(Pattern.quote(String.valueOf(like.charAt(++i))));
				} else if (c == '%') {
					regex.append(".*");
				} else if (c == '_') {
					regex.append('.');
				} else {
					regex.append(Pattern.quote(String.valueOf(c)));
				}
			}
			// DOTALL lets % and _ match line terminators too; matches() below requires the whole
			// value to match.
			pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
		}

		Object evaluate(UserMessage message) {
			Object v = operand.evaluate(message);
			if (!(v instanceof String))
				return null;
			return Boolean.valueOf(pattern.matcher((String) v).matches() != not);
		}
	}
}
