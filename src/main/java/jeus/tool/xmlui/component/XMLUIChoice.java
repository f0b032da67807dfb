/*
 * Offers a list of candidate strings in a combo box and maps the selection to and from an XML
 * element. Adds and selections made through addItem and setSelectedItem detach the item listener
 * first, so only user choices reach itemStateChanged and mark the field changed. getValue runs the
 * optional validator and drops a value equal to the default when defaults are not written. It
 * returns an element only for a non-blank selection.
 */
package jeus.tool.xmlui.component;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Node;

public class XMLUIChoice extends XMLUIComponent implements ItemListener
{
	protected JComboBox comboBox;
	protected String value;
	
	public XMLUIChoice()
	{
		comboBox = new JComboBox();
		comboBox.addItemListener(this);
		setLayout(new BorderLayout());
		add(comboBox,BorderLayout.CENTER);
	}
	
	public JComponent getItemComp()		
	{
		return comboBox;
	}
	

	public void setEnabled(boolean val)
	{
		comboBox.setEnabled(val);
	}
	
	public void resetValue()
	{
		String item;
		item = getDefaultValue() != null ? getDefaultValue() : "";
		
		setSelectedItem(item);
	}

	public void itemStateChanged(ItemEvent e)
	{
		String currentValue = (String)comboBox.getSelectedItem();

		// The flag is only ever set here and never cleared, so choosing the loaded value again
		// still counts as changed.
		if((currentValue == null || !currentValue.equals(value)) && currentValue!=value)
			setChanged(true);
	}
		
	public void setCandidateValues(String []values)
	{
		// The leading empty entry lets the user pick no value, which getValue turns into null.
		addItem("");
		for(int i=0; i < values.length; i++)
			addItem(values[i]);
	}

	protected void addItem(Object item)
	{
		comboBox.removeItemListener(this);
		comboBox.addItem(item);
		comboBox.addItemListener(this);		
	}

	public void setValue(Object value)
	{
		if(value instanceof Node)
			this.value = XMLUtil.getValue((Node)value);
		else if(value != null)
			this.value = value.toString();
		else
			this.value = "";

		setSelectedItem(this.value);
    }
	
	/**
	 * Setting the selection with the listener attached would fire itemStateChanged and mark the
	 * field changed. A value that is not among the candidates leaves the selection as it was,
	 * because the combo box is not made editable here.
	 */
	protected void setSelectedItem(Object obj)
	{
		comboBox.removeItemListener(this);
		comboBox.setSelectedItem(obj);
		comboBox.addItemListener(this);		
	}
	
	public void setDefaultValue(String _defaultValue)
	{
		super.setDefaultValue(_defaultValue);
		setSelectedItem(_defaultValue);
	}

	
	public Object getValue()
	{
		clearMessage();

		String currentValue = (String)comboBox.getSelectedItem();

		//for string value
		if(getValidator() != null)
		{
			try
			{
				getValidator().validate(getName(), currentValue);
			}
			catch(ValidationException e)
			{
				addMessage(e.getMessage());
				return null;
			}
		}
		
		//skip transction if current value equals default
		if(getDefaultValue() != null && !getSession().isWriteDefault() && getDefaultValue().equals(currentValue))
			return null;
					
		//return element
		if(currentValue != null && currentValue.trim().length() > 0)
			return XMLUtil.createElement(getSession().getDocument(), getName(), currentValue);

		return null;
	}	
}
