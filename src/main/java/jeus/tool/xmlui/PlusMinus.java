package jeus.tool.xmlui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The small box of a collapsible panel: "+" while collapsed, "-" while expanded. It starts
 * collapsed; its owner listens to its mouse events and calls toggle.
 */
public class PlusMinus extends JComponent {
	private static final int SIZE = 11;
	private boolean plus = true;

	public PlusMinus() {
		setPreferredSize(new Dimension(SIZE, SIZE));
		setMinimumSize(new Dimension(SIZE, SIZE));
	}

	public void toggle() {
		plus = !plus;
		repaint();
	}

	public boolean isPlus() {
		return plus;
	}

	protected void paintComponent(Graphics g) {
		int s = Math.min(getWidth(), getHeight()) - 1;
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, s, s);
		g.setColor(Color.GRAY);
		g.drawRect(0, 0, s, s);
		g.setColor(Color.BLACK);
		int mid = s / 2;
		g.drawLine(2, mid, s - 2, mid);
		if (plus)
			g.drawLine(mid, 2, mid, s - 2);
	}
}
