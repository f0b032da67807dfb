/*
 * Stand-in for egovframework.rte.fdl.string.EgovStringUtil of the e-government framework
 * runtime, which no registry serves: the substring helpers the user service calls.
 */
package egovframework.rte.fdl.string;

public class EgovStringUtil {

	/**
	 * Substring from beginIndex to endIndex, the bounds held inside the string; null stays null.
	 */
	public static String toSubString(String str, int beginIndex, int endIndex) {
		if (str == null) {
			return null;
		}
		int begin = Math.max(0, Math.min(beginIndex, str.length()));
		int end = Math.max(begin, Math.min(endIndex, str.length()));
		return str.substring(begin, end);
	}

	/**
	 * Substring from beginIndex to the end, the bound held inside the string; null stays null.
	 */
	public static String toSubString(String str, int beginIndex) {
		return str == null ? null : toSubString(str, beginIndex, str.length());
	}
}
