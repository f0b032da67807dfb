/*
 * A titled panel holding a list backed by a DefaultListModel, with Add, Remove and Modify buttons
 * stacked to its right. Button clicks reach actionPerformed when the pane is registered as their
 * listener, which calls the add and modify methods (empty here, overridable) or deletes the
 * selected items itself. Otherwise they go to a listener passed to the constructor. Callers fill
 * and read the list through addItem, modifyValueAt, getValues and the selection getters, and
 * addItem rejects an item already in the list when duplication is turned off.
 */
package jeus.tool.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ListDisplayPane extends JPanel implements ActionListener
{
	TitledBorder titledBorder1;
	JScrollPane jScrollPane1 = new JScrollPane();
	JList displayLST = new JList();
	public JButton removeBT = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	public JButton addBT = new JButton();
	public JButton modifyBT = new JButton();
	private String title = "List Display Pane";
	private DefaultListModel model = new DefaultListModel();
	/**
	 * When false, addItem refuses any object for which the model's contains, which compares with
	 * equals, is already true.
	 */
	private boolean isDuplicationEnabled = true;

	public static final String ADD = "Add";
	public static final String MODIFY = "Modify";
	/**
	 * Starts as EDIT_MODE and is switched to BROWSE_MODE only by setBrowseMode.
	 */
	public int mode = EDIT_MODE;
	public static final int EDIT_MODE = 0;
	public static final int BROWSE_MODE = 1;
	/**
	 * When true, a Remove click seen by actionPerformed calls removeNothing instead of deleting
	 * the selection.
	 */
	public boolean removeDisable = false;

	public ListDisplayPane()
	{
		// The pane listens to its own buttons, so clicks go through actionPerformed to add, modify
		// and remove.
		this.addActionListenerToAddCommand(this);
		this.addActionListenerToModifyCommand(this);
		this.addActionListenerToRemoveCommand(this);

		try
		{
			jbInit();
		}
		catch (Exception e)
		{
		}
	}
	public ListDisplayPane(String title)
	{
		this.title = title;
		this.addActionListenerToAddCommand(this);
		this.addActionListenerToModifyCommand(this);
		this.addActionListenerToRemoveCommand(this);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
		}
	}
	public ListDisplayPane(String title, ActionListener listener)
	{
		this.title = title;
		// Add and Modify are sent to the given listener instead of this pane, so those clicks
		// reach add and modify only if that listener is the pane itself; Remove is still handled
		// here.
		this.addActionListenerToAddCommand(listener);
		this.addActionListenerToModifyCommand(listener);
		this.addActionListenerToRemoveCommand(this);
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
		}
	}
	public ListDisplayPane(String title, ActionListener listener, boolean isDuplicationEnabled)
	{
		this.title = title;
		this.setDuplicationEnabled(isDuplicationEnabled);
		this.addActionListenerToAddCommand(listener);
		this.addActionListenerToModifyCommand(listener);
		this.addActionListenerToRemoveCommand(this);
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
		}
	}

	public ListDisplayPane(String title, ActionListener listener, boolean isDuplicationEnabled, boolean removeDisable)
	{
		this.title = title;
		this.removeDisable = removeDisable;

		this.setDuplicationEnabled(isDuplicationEnabled);
		this.addActionListenerToAddCommand(listener);
		this.addActionListenerToModifyCommand(listener);
		// With removeDisable set, Remove clicks go only to the given listener, so the pane's own
		// delete never runs from that button unless the listener is the pane itself.
		if(removeDisable)
			this.addActionListenerToRemoveCommand(listener);
		else
			this.addActionListenerToRemoveCommand(this);
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Dispatches on which button fired the event, compared by identity.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == addBT)
		{
			add();
		}
		else if (e.getSource() == modifyBT)
		{
			modify();
		}
		else if (e.getSource() == removeBT)
		{
			// The public field is read at click time, so changing it after construction changes
			// what Remove does.
			if(removeDisable)
				removeNothing();
			else
				remove();
		}
	}

	/**
	 * No-op methods that a subclass can override to handle Add, Modify and a disabled Remove.
	 */
	public void add(){}
	public void modify(){}
	public void removeNothing(){}

	public void setListDisabled()
	{
		addBT.setEnabled(false);
		modifyBT.setEnabled(false);
		removeBT.setEnabled(false);
	}

	public void setListEnabled()
	{
		addBT.setEnabled(true);
		modifyBT.setEnabled(true);
		removeBT.setEnabled(true);
	}

	public void setDuplicationEnabled(boolean isDuplicationEnabled)
	{
		this.isDuplicationEnabled= isDuplicationEnabled;
	}

	public void addActionListenerToAddCommand(ActionListener listener)
	{
		addBT.addActionListener(listener);
	}

	public void addActionListenerToModifyCommand(ActionListener listener)
	{
		modifyBT.addActionListener(listener);
	}

	public void addActionListenerToRemoveCommand(ActionListener listener)
	{
		removeBT.addActionListener(listener);
	}

	public void removeModifyButton()
	{
		// Takes the button out of the panel's layout, unlike setModificationEnabled, which hides
		// and disables it but leaves it in place.
		this.remove(modifyBT);
	}

	public void setModificationEnabled(boolean isModificationEnabled)
	{
		modifyBT.setVisible(isModificationEnabled);
		modifyBT.setEnabled(isModificationEnabled);
	}

	private void jbInit() throws Exception
	{
		// The scroll pane fills column 0 across rows 1 to 3 and takes all extra space through its
		// 1.0 weights. Add, Remove and Modify sit in column 1 on rows 1, 2 and 3.
		this.setLayout(gridBagLayout1);

		// The border is created here, so setTitle works only after jbInit has run without
		// throwing.
		titledBorder1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(134,134,134)),title);
		removeBT.setMaximumSize(new Dimension(79, 29));
		removeBT.setText("Remove");
		addBT.setText("Add");
		modifyBT.setText("Modify");
		this.setBorder(titledBorder1);
		displayLST.setModel(model);
		jScrollPane1.setPreferredSize(new Dimension(250, 131));
		this.add(jScrollPane1, new GridBagConstraints(0, 1, 1, 3, 1.0, 1.0
			, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		this.add(removeBT, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
			, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		this.add(addBT, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
			, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		this.add(modifyBT, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
			, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		jScrollPane1.getViewport().add(displayLST, null);
	}

	public void modifyPreferredSize(Dimension dim)
	{
		jScrollPane1.setPreferredSize(dim);
	}

	public void setBrowseMode()
	{
		addBT.setEnabled(false);
		removeBT.setEnabled(false);
		modifyBT.setText("Browse");
		mode = BROWSE_MODE;
	}

	public void remove()
	{
		// Deletes by value, and removeElement drops the first equal entry. With duplicates
		// allowed, selecting the second of two equal items removes the first one.
		Object[] objects = displayLST.getSelectedValues();
		for (int i = 0; i < objects.length; i++)
		{
			model.removeElement(objects[i]);
		}
	}

	public void removeElement(int i)
	{
		model.removeElementAt(i);
	}

	public boolean addItem(Object object)
	{
		// With duplication off, a rejected item leaves the model unchanged and returns false.
		if(!isDuplicationEnabled && existInList(object))
			return false;
		model.addElement(object);

		return true;
	}

	public Object[] getSelectedValues()
	{
		return displayLST.getSelectedValues();
	}

	public Object getSelectedValue()
	{
		return displayLST.getSelectedValue();
	}

	public Object getValueAt(int index)
	{
		return model.get(index);
	}

	public boolean existInList(Object object)
	{
		return model.contains(object);
	}

	public int getItemCount()
	{
		return model.getSize();
	}

	public Object[] getValues()
	{
		return model.toArray();
	}

	public void modifyValueAt(int index, Object object)
	{
		// Replaces by removing and then inserting at the same index, so the index must already
		// exist, and no duplicate check is made.
		model.removeElementAt(index);
		model.add(index, object);
	}

	public int getSelectedIndex()
	{
		return displayLST.getSelectedIndex();
	}

	public void setTitle(String title)
	{
		this.title = title;
		titledBorder1.setTitle(title);
		repaint();
	}

	public String toString()
	{
		// Returns the class name, not the title or the list contents.
		return this.getClass().getName();
	}
}
