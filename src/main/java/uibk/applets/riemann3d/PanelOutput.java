/*
 * Shows a Riemann-sum result as HTML labels in a two-column grid. The left column holds the
 * subdivision count, the (upper) sum and its error. The right column holds the exact value and, in
 * the two-sum case, the lower sum and its error. Each error is the absolute difference from the
 * stored exact value, so setExactValue must be called before createOutput.
 */
package uibk.applets.riemann3d;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JLabel;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.TitledPanel;

public class PanelOutput extends TitledPanel
{
	public PanelOutput() {
		super(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.0"));
		initComponents();
	}

	/**
	 * Ten fixed decimals with US symbols, so the separator is always '.' whatever the default
	 * locale; 1/3 prints as 0.3333333333.
	 */
	DecimalFormat format = new DecimalFormat("0.0000000000", new DecimalFormatSymbols(Locale.US));

	JLabel labelsum = new JLabel("");
	JLabel labelsum1 = new JLabel("");
	JLabel labelsubdiv = new JLabel("");
	JLabel labelexact = new JLabel("");
	JLabel labelerror = new JLabel("");
	JLabel labelerror1 = new JLabel("");

	private static String FORMATCOLOR = "blue";

	/**
	 * Stays 0.0 until setExactValue is called, in which case each error shown equals the absolute
	 * value of the sum.
	 */
	double exactvalue = 0.0;

	void initComponents() {
		setLayout(new GridBagLayout());

		add(labelsubdiv,
			new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTH,
								   GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

		add(labelsum,
			new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.NORTH,
								   GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		add(labelerror,
			new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.NORTH,
								   GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

		add(labelsum1,
			new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.NORTH,
								   GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		add(labelerror1,
			new GridBagConstraints(1, 2, 1, 1, 1, 0, GridBagConstraints.NORTH,
								   GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		add(labelexact,
			new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.NORTH,
								   GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
	}

	/**
	 * Single-sum form: hides the right-column sum and error labels and shows s as the subdivision
	 * count. t picks the label keys: 1 uses PanelOutput.13/14, any other value uses 15/16.
	 */
	public void createOutput(double sum, int s, int t) {
		labelerror1.setVisible(false);
		labelsum1.setVisible(false);
		String n = String.valueOf(s);
		labelsubdiv.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.7"), n));
		if (t == 1) {
			labelsum.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.13"), format.format(sum)));
			labelerror.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.14"), format.format(Math.abs(exactvalue - sum))));
		} else {
			labelsum.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.15"), format.format(sum)));
			labelerror.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.16"), format.format(Math.abs(exactvalue - sum))));
		}
		labelexact.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.10"), format.format(exactvalue)));
	}

	/**
	 * Two-sum form: shows both right-column labels and measures each sum against the same exact
	 * value. With exact 2.0, sumup 2.1 and sumdown 1.9, both errors print as 0.1000000000.
	 */
	public void createOutput(double sumup, double sumdown, int s) {
		labelerror1.setVisible(true);
		labelsum1.setVisible(true);
		String n = String.valueOf(s);
		labelsubdiv.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.7"), n));
		labelsum.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.8"), format.format(sumup)));
		labelerror.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.9"), format.format(Math.abs(exactvalue - sumup))));
		labelsum1.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.11"), format.format(sumdown)));
		labelerror1.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.12"), format.format(Math.abs(exactvalue - sumdown))));
		labelexact.setText(makeString(Messages.getString("uibk.applets.riemann3d.messages", "PanelOutput.10"), format.format(exactvalue)));
	}

	/**
	 * Empties the texts only. Label visibility and exactvalue are left as they were until the next
	 * createOutput or setExactValue.
	 */
	public void clear() {
		labelsum.setText("");
		labelsubdiv.setText("");
		labelsum1.setText("");
		labelerror.setText("");
		labelerror1.setText("");
		labelexact.setText("");
	}

	/**
	 * Swing renders text that starts with <html> as HTML, so only the name and colon are blue.
	 * ("Sum", "1.5") gives <html><font color=blue>Sum: </font>1.5.
	 */
	String makeString(String name, String value) {
		return "<html><font color=" + FORMATCOLOR + ">" +name+": </font>"+ value;
	}

	public void setExactValue(double v) {
		exactvalue = v;
	}
}
