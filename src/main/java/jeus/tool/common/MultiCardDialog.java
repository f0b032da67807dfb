/*
 * A modal wizard dialog, built on CancelButtonDialog, that shows JPanel cards one at a time in a
 * CardLayout with Back, Next, Cancel and Finish buttons. Each card is keyed by its class name, or
 * by its insertion count after setManageWithIndex(true), so that choice has to be made before
 * cards are added. currentCard and numOfCard decide which buttons are enabled. Each step calls
 * overridable methods around the move, and beforeNextCheck can stop a Next. Finish checks input,
 * then runs finish, setOk and dispose, while Cancel runs setCanceled and dispose.
 */
package jeus.tool.common;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MultiCardDialog extends CancelButtonDialog
{
	protected JPanel buttonPane = new JPanel();
	JPanel mainPane = new JPanel();
	JButton cancelBT = new JButton();
	JButton finishBT = new JButton();
	public JButton nextBT = new JButton();
	JButton backBT = new JButton();
	CardLayout cardLayout = new CardLayout();
	/**
	 * Count of cards added or inserted minus those removed; it should match the number of children
	 * of mainPane.
	 */
	private int numOfCard = 0;
	/**
	 * Position in mainPane's child order of the card now shown; it starts at 0, the first card
	 * added.
	 */
	private int currentCard=0;
	boolean indexManage=false;
	private Dimension dimension = null;

	public MultiCardDialog()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setManageWithIndex(boolean val)
	{
		indexManage=val;
	}

	private void jbInit() throws Exception
	{
		cancelBT.setText("Cancel");
		cancelBT.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelBT_actionPerformed(e);
			}
		});

		finishBT.setText("Finish");
		finishBT.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				finishBT_actionPerformed(e);
			}
		});
		enableFinish(false);

		buttonPane.setBorder(BorderFactory.createEtchedBorder());
		nextBT.setEnabled(false);
		nextBT.setText("Next >>");
		nextBT.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				nextBT_actionPerformed(e);
			}
		});
		backBT.setEnabled(false);
		backBT.setText("<< Back");
		backBT.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				backBT_actionPerformed(e);
			}
		});
		this.setTitle("Multi Card Dialog");
		this.setModal(true);
		mainPane.setLayout(cardLayout);
		this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(backBT, null);
		buttonPane.add(nextBT, null);
		buttonPane.add(cancelBT, null);
		buttonPane.add(finishBT, null);
		this.getContentPane().add(mainPane, BorderLayout.CENTER);
	}

	/**
	 * Grows the stored size to the largest width and height seen so far. For example, a stored
	 * 300x200 and a pane of 250x260 give 300x260. addCard applies the stored size, so this must be
	 * called before a card is added for it to take effect.
	 */
	public void setDimension(JPanel pane)
	{
		Dimension d= pane.getPreferredSize();

		if(dimension == null)
			dimension=d;

		double width=dimension.getWidth();
		double height=dimension.getHeight();
		if(dimension.getWidth() < d.getWidth())
			width=d.getWidth();
		if(dimension.getHeight() < d.getHeight())
			height=d.getHeight();

		Dimension newD= new Dimension((int)width, (int)height);
		dimension=newD;
	}

	void backBT_actionPerformed(ActionEvent e)
	{
		// beforeBack runs on the card being left, and back on the card being shown.
		JPanel currentPane=(JPanel)mainPane.getComponent(currentCard);
		this.beforeBack(currentPane);

		currentCard--;
		currentPane=(JPanel)mainPane.getComponent(currentCard);
		this.back(currentPane);

		// The card is shown by the same key addCard used for it: its class name, or its index in
		// index mode.
		if(!indexManage)
			cardLayout.show(mainPane, currentPane.getClass().getName());
		else
			cardLayout.show(mainPane, String.valueOf(currentCard));

		if(currentCard==0)
			backBT.setEnabled(false);

		// Finish stays enabled only on the last card.
		if(currentCard<numOfCard-1)
			enableFinish(false);

		nextBT.setEnabled(true);
	}

	void nextBT_actionPerformed(ActionEvent e)
	{
		JPanel currentPane=(JPanel)mainPane.getComponent(currentCard);
		// If beforeNextCheck returns false, nothing moves and no other method runs.
		if(!this.beforeNextCheck(currentPane))
			return;
		this.beforeNext(currentPane);

		currentCard++;
		currentPane=(JPanel)mainPane.getComponent(currentCard);
		this.next(currentPane);

		if(!indexManage)
			cardLayout.show(mainPane, currentPane.getClass().getName());
		else
			cardLayout.show(mainPane, String.valueOf(currentCard));

		// Reaching the last card, at index numOfCard - 1, swaps Next off and Finish on.
		if(currentCard==numOfCard-1)
		{
			nextBT.setEnabled(false);
			enableFinish(true);
		}

		backBT.setEnabled(true);
	}

	public void addCard(JPanel pane)
	{
		// Uses the size built up by setDimension; if it was never called, a null preferred size is
		// set.
		pane.setPreferredSize(dimension);
		if(!indexManage)
			mainPane.add(pane, pane.getClass().getName());
		else
			mainPane.add(pane, String.valueOf(numOfCard));
		numOfCard++;

		// Next becomes usable once a second card exists, since a single card leaves nowhere to go.
		if(numOfCard==2)
			nextBT.setEnabled(true);
	}

	public void insertCardAt(JPanel pane, int index)
	{
		// In index mode the card keys are positions, which an insert would shift, so the call
		// returns without adding the card.
		if(indexManage)
			return;
		pane.setPreferredSize(dimension);
		mainPane.add(pane, pane.getClass().getName(), index);
		numOfCard++;
		if(numOfCard==2)
			nextBT.setEnabled(true);
	}

	public void removeCard(JPanel pane)
	{
		if(indexManage)
			return;
		mainPane.remove(pane);
		numOfCard--;
		if(numOfCard==1)
			nextBT.setEnabled(false);
	}

	public int getNumOfCard()
	{
		return numOfCard;
	}

	public JPanel getCardAt(int index)
	{
		return (JPanel)mainPane.getComponent(index);
	}

	/**
	 * Linear search with equals over the current cards, returning -1 when the pane is not among
	 * them.
	 */
	public int getIndexOfCard(JPanel pane)
	{
		int cardNum=this.getNumOfCard();
		int index=0;

		while(index < cardNum)
		{
			if(pane.equals(this.getCardAt(index)))
				break;
			index++;
		}

		if(index==cardNum)
			return -1;
		return index;
	}
	public void back(JPanel pane)
	{

	}
	public void beforeBack(JPanel pane)
	{

	}
	public void next(JPanel pane)
	{

	}
	public void beforeNext(JPanel pane)
	{

	}
	public boolean beforeNextCheck(JPanel pane)
	{
		return true;
	}
	public void finish()
	{

	}
	void cancelBT_actionPerformed(ActionEvent e)
	{
		setCanceled();
		dispose();
	}
	public void enableFinish(boolean value)
	{
		finishBT.setEnabled(value);
	}
	void finishBT_actionPerformed(ActionEvent e)
	{
		// A non-null message is shown as an error and the dialog stays open; finish runs only when
		// checkInputValidity returns null.
		String message=checkInputValidity();
		if(message != null)
		{
			JOptionPane.showMessageDialog(this, message, "Create Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		finish();
		setOk();
		dispose();
	}

	public String checkInputValidity()
	{
		return null;
	}
}
