/*
 * A collapsible panel: a bordered header row holds a localized title and a PlusMinus control, and
 * releasing the mouse on that control toggles it and attaches or detaches the body panel under the
 * header. Every add and setLayout call made after construction goes to the body, so callers fill
 * the hidden content rather than the outer panel. The constructor attaches only the header, so the
 * content stays out of view until the first toggle.
 */
package jeus.tool.xmlui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jeus.tool.xmlui.engine.XMLUIEngine;
import jeus.tool.xmlui.util.MessageUtil;

public class Blind extends JPanel implements MouseListener {
	private JPanel _head = new JPanel();
	/**
	 * _body holds all caller-added content and is the only child that gets attached and detached;
	 * it draws no top border because the header's line border already sits above it.
	 */
	private JPanel _plusminusPanel, _body;
	private JLabel _headTitle;
	private PlusMinus _plusminus;

	public Blind(XMLUIEngine engine) {
		_head.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));

		_body = new JPanel();
		_body.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, Color.GRAY));

		_plusminusPanel = new JPanel();
		// The title comes from the engine's message lookup, falling back to "Additional Options".
		_headTitle = new JLabel(MessageUtil.getMessage(engine, "message:xmlui.advanced.title", "Additional Options"));

		_plusminus = new PlusMinus();
		_plusminus.addMouseListener(this);
		_plusminusPanel.add(_plusminus, BorderLayout.CENTER);
		_plusminusPanel.setOpaque(false);

		_head.setLayout(new GridBagLayout());
		GridBagConstraints cons = new GridBagConstraints();

		cons.gridx = 0;
		cons.gridy = 0;
		cons.insets = new Insets(2, 2, 2, 2);
		// The title column takes all extra width while the toggle column gets none, which keeps
		// the toggle pinned at the right edge of the header.
		cons.weightx = 1;
		cons.fill = GridBagConstraints.HORIZONTAL;
		_head.add(_headTitle, cons);

		cons.gridx = 1;
		cons.fill = GridBagConstraints.NONE;
		cons.weightx = 0;
		_head.add(_plusminusPanel, cons);

		// super is used because the overridden setLayout and add forward to _body once _body
		// exists, which it does by now.
		super.setLayout(new BorderLayout());
		super.add(_head, BorderLayout.NORTH);
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	/**
	 * These overloads redirect content into _body, so a component added while collapsed stays
	 * hidden until expanded.
	 */
	public Component add(Component comp) {
		return _body.add(comp);
	}

	public void add(Component comp, Object constraints) {
		_body.add(comp, constraints);
	}

	public void add(Component comp, Object constraints, int index) {
		_body.add(comp, constraints, index);
	}

	public Component add(Component comp, int index) {
		return _body.add(comp, index);
	}

	public Component add(String name, Component comp) {
		return _body.add(name, comp);
	}

	public void setLayout(LayoutManager mgr) {
		// called by the JPanel constructor before _body exists
		if (_body == null)
			super.setLayout(mgr);
		else {
			_body.setLayout(mgr);
		}
	}

	/**
	 * The toggle reacts on release only; the other mouse callbacks are empty.
	 */
	public void mouseReleased(MouseEvent e) {
		_plusminus.toggle();
		if (_plusminus.isPlus()) {
			// The plus state means collapsed, so the body is removed.
			super.remove(_body);
		} else {
			super.add(_body, BorderLayout.CENTER);
		}
		// Only the height tracks the state: for example, a 24-pixel header and a body preferring
		// 120 give 144 when expanded and 24 when collapsed; the width is a nominal 1.
		super.setPreferredSize(new Dimension(1,
				_head.getHeight() + ((_plusminus.isPlus()) ? 0 : (int) _body.getPreferredSize().getHeight())));
		// Revalidate and repaint are needed because the child list changed, and otherwise the old
		// layout would stay on screen.
		super.revalidate();
		super.repaint();

	}

	/**
	 * <code>main</code> method provided for stand-alone testing.
	 *
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {

		JFrame frame = new JFrame();
		frame.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		Blind panel = new Blind(new XMLUIEngine());

		// These labels land in _body through the overridden add, so they show only after
		// expanding.
		panel.add(new JLabel("Label"));
		panel.add(new JLabel("Label"));
		panel.add(new JLabel("Label"));
		panel.add(new JLabel("Label"));
		panel.add(new JLabel("Label"));
		panel.add(new JLabel("Label"));

		JScrollPane scroll = new JScrollPane(panel);

		frame.getContentPane().add(scroll);
		// The 100-pixel height lets the expanded content overflow into the scroll pane.
		frame.setSize(400, 100);
		frame.show();
	}
}
