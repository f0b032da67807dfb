package jeus.jms.common.event;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The user properties of one message, read-only, as an Evaluator sees them.
 */
public class ParamSet {
	private final Map params;

	public ParamSet(Map params) {
		this.params = params == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(params);
	}

	/**
	 * @return the value of the property, or null if the message does not carry it
	 */
	public Object get(String name) {
		return params.get(name);
	}

	public boolean contains(String name) {
		return params.containsKey(name);
	}

	public Set getNames() {
		return params.keySet();
	}

	public String toString() {
		return params.toString();
	}
}
