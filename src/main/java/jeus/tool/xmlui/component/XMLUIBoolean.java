/*
 * Wraps a Swing check box as a boolean field that is loaded from and written back to XML. setValue
 * stores the loaded text as a baseline and ticks the box when that text reads "true", ignoring
 * case. focusLost compares the box with the baseline to set the changed flag. getValue turns the
 * box state into an element, or returns null when it matches the default and the session does not
 * write defaults.
 */
package jeus.tool.xmlui.component;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Node;

public class XMLUIBoolean extends XMLUIComponent implements FocusListener
{
	protected JCheckBox checkbox;
	protected String value;
	
	public XMLUIBoolean()
	{
		checkbox = new JCheckBox();
		checkbox.addFocusListener(this);
		setLayout(new BorderLayout());
		add(checkbox,BorderLayout.WEST);
	}
	
	public JComponent getItemComp()
	{
		return checkbox;
	}
	
	public boolean isChanged()
	{
		return changed;
	}

	public void setEnabled(boolean val)
	{
		checkbox.setEnabled(val);
	}
	
	public void resetValue()
	{
	    String item = null;
		// A missing default resets to unchecked, and so does any default other than "true"
		// (ignoring case).
		if(getDefaultValue() == null)
		    item = "false";
		else
		    item = getDefaultValue();
		
		checkbox.setSelected(Boolean.valueOf(item).booleanValue());
	}

	public void focusGained(FocusEvent e)
	{}

	public void focusLost(FocusEvent e)
	{
		String currentValue = Boolean.toString(checkbox.isSelected());

		// Boolean.toString never returns null, so only the equals test decides. A loaded "TRUE" or
		// null counts as changed. Unlike the text fields, this can clear the flag again.
		if((currentValue != null && currentValue.equals(value)) || currentValue==value)
			setChanged(false);
		else
			setChanged(true);
	}
		
	public void setValue(Object value)
	{
		if(value instanceof Node)
			this.value = XMLUtil.getValue((Node)value);
		else
			this.value = value.toString();

		checkbox.setSelected(Boolean.valueOf(this.value).booleanValue());		
    }
	
	public Object getValue()
	{
		clearMessage();

		String currentValue = Boolean.toString(checkbox.isSelected());
		// Only the exact strings "true" and "false" can match the default, so a default of "TRUE"
		// is never skipped.
		if(!getSession().isWriteDefault() && currentValue.equals(getDefaultValue()))
			return null;

		return XMLUtil.createElement(getSession().getDocument(), getName(), currentValue);
	}
	
	public void replaceValueWithCurrentValue()
	{
		if(checkbox.isSelected())
			this.value = "true";
		else
			this.value = "false";
	}

}
