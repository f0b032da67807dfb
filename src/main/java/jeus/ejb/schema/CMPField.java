package jeus.ejb.schema;

import java.lang.reflect.Field;

/**
 * A container-managed persistent field of an entity bean class: its name and Java type, and for
 * a CMP 1.1 bean the public field of the class that holds it.
 */
public class CMPField {
	private final String name;
	private final Class type;
	private Field fieldObject;

	public CMPField(String name, Class type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public Class getType() {
		return type;
	}

	public Field getFieldObject() {
		return fieldObject;
	}

	public void setFieldObject(Field fieldObject) {
		this.fieldObject = fieldObject;
	}

	public String toString() {
		return name + "(" + type.getName() + ")";
	}
}
