package weldelor.tools.ui.lookAndFeel;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Offers the installed look and feels in a menu and applies the chosen one to the program's
 * windows.
 */
public class LookAndFeelMgr implements ActionListener {

	private Environment systemObjects_Env;

	public void systemObjects_SetEnv(Environment systemObjects_Env) { this.systemObjects_Env = systemObjects_Env; }

	/** The look and feel needs no managers. */
	public void systemObjects_SetManagers(Managers systemObjects_Mgrs) { }

	/** One radio item per installed look and feel; its action command is the class name. */
	public JMenu selectLookAndFeelMenu;

	/** The windows the look and feel is applied to; open windows join at each update. */
	private final Vector<Component> components = new Vector<Component>();

	public void doInit() {
		selectLookAndFeelMenu = new JMenu("Look and Feel");
		ButtonGroup group = new ButtonGroup();
		String current = UIManager.getLookAndFeel() == null ? "" : UIManager.getLookAndFeel().getClass().getName();
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(info.getName(), info.getClassName().equals(current));
			item.setActionCommand(info.getClassName());
			item.addActionListener(this);
			group.add(item);
			selectLookAndFeelMenu.add(item);
		}
	}

	public void actionPerformed(ActionEvent e) {
		try {
			UIManager.setLookAndFeel(e.getActionCommand());
			updateCurrentLookAndFeel();
		} catch (Exception ex) {
			String st = "Unable to set look and feel '" + e.getActionCommand() + "' : " + ex;
			if (systemObjects_Env != null && systemObjects_Env.getErrorLog() != null) systemObjects_Env.getErrorLog().warning(st);
			else System.out.println(st);
		}
	}

	/** Applies the current look and feel to every window and to the menu. */
	public void updateCurrentLookAndFeel() {
		for (Window window : Window.getWindows())
			if (window.isDisplayable() && !components.contains(window)) components.add(window);
		for (Component component : components.toArray(new Component[0]))
			SwingUtilities.updateComponentTreeUI(component);
		if (selectLookAndFeelMenu != null) SwingUtilities.updateComponentTreeUI(selectLookAndFeelMenu);
	}

	/** Stops applying the look and feel to component (a window being closed). */
	public void removeComponent(Component component) {
		components.remove(component);
	}
}
