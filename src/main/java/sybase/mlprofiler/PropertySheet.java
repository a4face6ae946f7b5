/*
 * Builds the frame that the property sheet dialogs share: a tabbed pane that subclasses fill
 * through addPage and getTitledPanel, above a right-aligned row of Close and Help buttons. Both
 * buttons report to the sheet itself through actionPerformed, which either closes the dialog or
 * calls the subclass's onHelp. Closing by the window's close box also goes through fini, so a
 * subclass that overrides fini runs its clean-up on either path. display is called after the pages
 * are added.
 */
package sybase.mlprofiler;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The base dialog of the property sheets: pages in a tabbed pane, and Close and Help buttons under
 * it, all in the content pane's GridBagLayout.
 */
abstract class PropertySheet extends JDialog implements ActionListener
{
    JTabbedPane _tabbedPane = new JTabbedPane();
    private JButton _closeButton;
    private JButton _helpButton;

    /**
     * @param   margin  the empty border round the content, in pixels
     */
    PropertySheet(JFrame parent, String title, boolean modal, int margin)
    {
        super(parent, title, modal);
        Resources res = Resources.getResources("ProfilerResources");
        Container content = getContentPane();
        ((JComponent)content).setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));
        content.setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0; constraints.gridy = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        // Weights of 1 give the pane all extra space when the dialog is resized; the button row
        // later gets weighty 0, so its height stays fixed.
        constraints.weightx = 1; constraints.weighty = 1;
        content.add(_tabbedPane, constraints);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        _closeButton = new JButton(res.getMLString("BUTTON_CLOSE"));
        _helpButton = new JButton(res.getMLString("BUTTON_HELP"));
        _closeButton.addActionListener(this);
        _helpButton.addActionListener(this);
        buttons.add(_closeButton);
        buttons.add(_helpButton);
        // The same constraints object is reused; add keeps its own copy, so these changes apply
        // only to the button row and leave the pane's cell alone.
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weighty = 0;
        // A 9-pixel gap between the pane and the buttons.
        constraints.insets.top = 9;
        content.add(buttons, constraints);

        // The window listener below calls fini instead, so the close box and the Close button
        // share one path.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                fini();
            }
        });
    }

    void addPage(JPanel page, String title)
    {
        _tabbedPane.addTab(title, page);
    }

    JPanel getTitledPanel(String title)
    {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(title));
        return panel;
    }

    void display()
    {
        // pack must run after the pages are added, or the dialog would be sized to empty content.
        pack();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == _closeButton) {
            fini();
        } else if (event.getSource() == _helpButton) {
            onHelp();
        }
    }

    abstract void onHelp();

    /**
     * Overriders should call this version so the dialog is still hidden and disposed.
     */
    protected void fini()
    {
        setVisible(false);
        dispose();
    }
}
