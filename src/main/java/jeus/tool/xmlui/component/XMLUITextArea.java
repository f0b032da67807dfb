/*
 * Edits free text in a ScrollableTextArea and converts it to and from an XML element. setValue
 * stores the loaded text as a baseline, and focusLost marks the field changed when the edited text
 * differs from it. replaceValueWithCurrentValue moves the baseline to the current text. getValue
 * validates, then applies the default: when defaults are written, blank text is replaced by the
 * default; otherwise text equal to the default yields null.
 */
package jeus.tool.xmlui.component;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;

import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Node;

public class XMLUITextArea extends XMLUIComponent implements FocusListener
{
	private ScrollableTextArea textArea;
	private String value;
	
	public XMLUITextArea()
	{
		textArea = new ScrollableTextArea(3,1);
		textArea.addFocusListener(this);
		textArea.setSize(1,35);
		setLayout(new BorderLayout());
		add(textArea,BorderLayout.CENTER);
	}
	
	public JComponent getItemComp()
	{
		return textArea;
	}
	
	public boolean isChanged()
	{
		return changed;
	}

	public void setEnabled(boolean val)
	{
		textArea.setEnabled(val);
	}
	
	public void resetValue()
	{
		String item;
		item = getDefaultValue() != null ? getDefaultValue() : "";
		
		textArea.setText(item);
	}

	public void focusGained(FocusEvent e)
	{}

	public void focusLost(FocusEvent e)
	{
		String currentValue = textArea.getText();
		
		// Null and empty are treated as equal, so an empty area over a null or "" baseline is not
		// a change. The flag is only set here, never cleared, so undoing an edit still leaves it
		// set.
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
		else
			this.value = value.toString();
			
		textArea.setText(this.value==null? "" : this.value);
    }

	public Object getValue()
	{
		clearMessage();

		String currentValue = textArea.getText();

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

		//skip transction if current value equals default
		if(getDefaultValue() != null)
		{
			if(getSession().isWriteDefault())
			{
				// Example: with default "10" and text "  ", the element is built with "10".
				if(currentValue == null || currentValue.trim().length() == 0)
					currentValue = getDefaultValue();
			}
			else if(getDefaultValue().equals(currentValue))
				return null;
				
		}
			
		//return element
		if(currentValue != null && currentValue.trim().length() > 0)
			return XMLUtil.createElement(getSession().getDocument(), getName(), currentValue);

		return null;
	}

	public void replaceValueWithCurrentValue()
	{
		this.value = textArea.getText();
	}
}
