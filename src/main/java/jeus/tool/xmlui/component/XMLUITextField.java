/*
 * Edits one line of text in a ten-column JTextField and maps it to and from an XML element.
 * setValue stores the loaded text as a baseline, turning null into "", and focusLost marks the
 * field changed when the edit differs from it. getValue validates, then makes the same comparison,
 * then applies the default rules before building the element. setEnabled only toggles whether the
 * text can be edited.
 */
package jeus.tool.xmlui.component;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLUITextField extends XMLUIComponent implements FocusListener
{
	private JTextField textField;
	protected String value;
	
	public XMLUITextField()
	{
		textField = new JTextField();
		textField.addFocusListener(this);
		setLayout(new BorderLayout());
		add(textField,BorderLayout.CENTER);
		textField.setColumns(10);
	}
	
	public JComponent getItemComp()
	{
		return textField;
	}
	
	public void setEnabled(boolean val)
	{
		textField.setEditable(val);
	}
	
	public void resetValue()
	{
		String item;
		item = getDefaultValue() != null ? getDefaultValue() : "";
		
		textField.setText(item);
	}

	public void focusGained(FocusEvent e)
	{}

	public void focusLost(FocusEvent e)
	{
		String currentValue = textField.getText();
		
		// Null and empty are treated as equal, so clearing a field loaded as "" is not a change.
		// The flag is only ever set here.
		if(((currentValue == null || !currentValue.equals(value)) &&
		   !((currentValue==null || currentValue.length() == 0) &&
		   (value==null || value.length() ==0))) &&
		   value != currentValue)
		{
			setChanged(true);
		}
	}

	public void setValue(Object value)
	{
		if(value instanceof Node)
			this.value = XMLUtil.getValue((Node)value);
		else if(value != null)
			this.value = value.toString();
		else
			this.value = "";

		textField.setText(this.value);
    }

	public Object getValue()
	{
		clearMessage();

		String currentValue = textField.getText();

		//for string value
		if(getValidator() != null)
		{
			try{
				getValidator().validate(getName(), currentValue);
			}
			catch(ValidationException e){
				addMessage(e.getMessage());
				return null;
			}
		}

		// This catches edits that never lost focus, so reading the value can set the flag too. A
		// null baseline, which exists only before setValue, skips the check.
		if(currentValue != null && value != null && !currentValue.equals(value))
			changed = true;

		//skip transction if current value equals default
		if(getDefaultValue() != null)
		{
			if(getSession().isWriteDefault())
			{
				if(currentValue == null || currentValue.trim().length() == 0)
					currentValue = getDefaultValue();
			}
			else if(getDefaultValue().equals(currentValue))
				return null;
				
		}
			
		//return element
		if(currentValue != null && currentValue.trim().length() > 0)
		{
			return XMLUtil.createElement(getSession().getDocument(), getName(), currentValue);
		}

		return null;
	}

	public void replaceValueWithCurrentValue()
	{
		this.value = textField.getText();
	}
}
