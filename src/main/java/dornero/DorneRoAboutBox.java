/*
 * A modal, fixed-size dialog that shows the application's title, description, version and vendor,
 * each read from the resource map kept for this class. It has one button, which closes the dialog.
 * The button's action is looked up by the name "closeAboutBox" in the application's action map,
 * and that name ties it to the @Action method of the same name. The labels are locals that only
 * the layout holds. The button is kept as a field because the constructor needs it after
 * initComponents returns.
 */
package dornero;

import org.jdesktop.application.Action;

public class DorneRoAboutBox extends javax.swing.JDialog {

    /**
     * initComponents must run before setDefaultButton, because closeButton stays null until
     * initComponents creates it. The default button lets Enter close the dialog.
     */
    public DorneRoAboutBox(java.awt.Frame parent) {
        super(parent);
        initComponents();
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * The framework builds an action from this method and names it after the method, so renaming
     * the method breaks the lookup by the string "closeAboutBox" in initComponents.
     */
    @Action
    public void closeAboutBox() {
        // dispose ends the modal wait of whoever called setVisible(true) and releases the dialog's
        // window resources.
        dispose();
    }

    /**
     * Builds every component, fills each label from a resource key, and lays them out. The
     * application instance of DorneRoApp must already exist, since the resource map and the action
     * map both come from its context.
     */
    private void initComponents() {

        closeButton = new javax.swing.JButton();
        javax.swing.JLabel appTitleLabel = new javax.swing.JLabel();
        javax.swing.JLabel versionLabel = new javax.swing.JLabel();
        javax.swing.JLabel appVersionLabel = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel = new javax.swing.JLabel();
        javax.swing.JLabel appVendorLabel = new javax.swing.JLabel();
        javax.swing.JLabel appDescLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The map is for this dialog's class, so keys such as "title" and "versionLabel.text" are
        // resolved against this class's resources.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(dornero.DorneRoApp.class).getContext().getResourceMap(DorneRoAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        // Because the dialog is modal, showing it blocks input to the owner frame until
        // closeAboutBox disposes it.
        setModal(true);
        // Component names also serve as lookup keys: the view test finds this dialog as "aboutBox"
        // and its button as "closeButton", so renaming either breaks those tests.
        setName("aboutBox"); // NOI18N
        setResizable(false);

        // The map is bound to this instance, so the action it returns calls closeAboutBox on this
        // dialog and not on another one.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(dornero.DorneRoApp.class).getContext().getActionMap(DorneRoAboutBox.class, this);
        // setAction also takes the button's text and other display properties from the action, so
        // none are set here.
        closeButton.setAction(actionMap.get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        // The title is drawn bold and four points larger than the label's default font. The other
        // caption labels are only made bold.
        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(appTitleLabel.getFont().getStyle() | java.awt.Font.BOLD, appTitleLabel.getFont().getSize() + 4));
        appTitleLabel.setText(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        versionLabel.setFont(versionLabel.getFont().deriveFont(versionLabel.getFont().getStyle() | java.awt.Font.BOLD));
        versionLabel.setText(resourceMap.getString("versionLabel.text")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N

        appVersionLabel.setText(resourceMap.getString("Application.version")); // NOI18N
        appVersionLabel.setName("appVersionLabel"); // NOI18N

        vendorLabel.setFont(vendorLabel.getFont().deriveFont(vendorLabel.getFont().getStyle() | java.awt.Font.BOLD));
        vendorLabel.setText(resourceMap.getString("vendorLabel.text")); // NOI18N
        vendorLabel.setName("vendorLabel"); // NOI18N

        appVendorLabel.setText(resourceMap.getString("Application.vendor")); // NOI18N
        appVendorLabel.setName("appVendorLabel"); // NOI18N

        appDescLabel.setText(resourceMap.getString("appDescLabel.text")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        // Horizontally, the title, the description and a two-column block (captions left, values
        // right) share the leading edge, and the close button sits on the trailing edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(appTitleLabel)
                    .addComponent(appDescLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(versionLabel)
                            .addComponent(vendorLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(appVersionLabel)
                            .addComponent(appVendorLabel)))
                    .addComponent(closeButton, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Vertically, each caption shares a baseline with its value, and the wider UNRELATED gaps
        // set the description and the button apart from the version and vendor rows.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(appTitleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(appDescLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(versionLabel)
                    .addComponent(appVersionLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(vendorLabel)
                    .addComponent(appVendorLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeButton)
                .addContainerGap())
        );

        // pack gives the dialog its preferred size from the layout. This matters because the
        // dialog cannot be resized.
        pack();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton closeButton;
    // End of variables declaration
}
