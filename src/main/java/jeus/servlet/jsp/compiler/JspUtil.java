package jeus.servlet.jsp.compiler;

/**
 * String helpers of the JSP translator.
 */
public class JspUtil {

	public static String trimTrailingSpace(String s) {
		if (s == null)
			return null;
		int end = s.length();
		while (end > 0 && Character.isWhitespace(s.charAt(end - 1)))
			end--;
		return s.substring(0, end);
	}

	/**
	 * The text as a Java string literal, quotes included. Characters outside printable ASCII are
	 * written as unicode escapes, so the literal is the same in any source encoding.
	 */
	public static String quote(String s) {
		StringBuffer b = new StringBuffer(s.length() + 16);
		b.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': b.append("\\\""); break;
			case '\\': b.append("\\\\"); break;
			case '\n': b.append("\\n"); break;
			case '\r': b.append("\\r"); break;
			case '\t': b.append("\\t"); break;
			default:
				if (c < 0x20 || c > 0x7e) {
					String hex = Integer.toHexString(c);
					b.append("\\u");
					for (int j = hex.length(); j < 4; j++)
						b.append('0');
					b.append(hex);
				} else {
					b.append(c);
				}
			}
		}
		b.append('"');
		return b.toString();
	}
}
