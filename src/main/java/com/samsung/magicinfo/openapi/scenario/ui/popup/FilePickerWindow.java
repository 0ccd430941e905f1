/*
 * A modal dialog where the user types a file URL for an import or export location; Finish, or
 * Enter, validates the text and only a passing value is stored before the window closes. The UI is
 * built in init on each attach, and the caption comes from the Mode given to the constructor.
 * Validation parses the text as a URL, turns it into a File through SecurityUtils.getSafeFile and
 * checks access, creating a missing file in export mode. Callers read getScenarioLocation after
 * the window closes, where an empty string means nothing was accepted.
 */
package com.samsung.magicinfo.openapi.scenario.ui.popup;

import com.samsung.common.utils.SecurityUtils;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * File picker dialog window which is used to input url for import or export storage location.
 */
@SuppressWarnings("serial")
public class FilePickerWindow extends Window implements Button.ClickListener {

    public enum Mode {
        EXPORT,
        IMPORT
    }

    private VerticalLayout windowLayout;
    private Button buttonFinish;
    private TextField fileURLTextField;
    /**
     * Stays empty until a click passes validation, so callers can treat "" as no location chosen.
     */
    private String scenarioLocation = "";
    private Mode windowMode;

    // common UI constants
    protected static final int BUTTON_WIDTH = 70;
    protected static final String BUTTON_FINISH = "Finish";

    /**
     * Creates file picker
     * @param mode Show file picker for import or export
     */
    public FilePickerWindow(Mode mode) {
        windowMode = mode;
    }

    @Override
    public void attach() {
        super.attach();
        // init runs on every attach, so each attach rebuilds the content from scratch.
        init();
    }

    // create and set up the UI of the component
    public void init() {

        //set title
        if (windowMode == Mode.EXPORT) {
            setCaption("Export");
        } else if (windowMode == Mode.IMPORT) {
            setCaption("Import");
        }

        setModal(true);
        setResizable(false);
        setWidth(520, Unit.PIXELS);
        setHeight(132, Unit.PIXELS);
        center();

        // main layout of the dialog
        windowLayout = new VerticalLayout();
        windowLayout.setSpacing(true);
        windowLayout.setMargin(true);
        windowLayout.setWidth("100.0%");
        windowLayout.setHeight("100.0%");

        // dialog buttons
        buttonFinish = new Button(FilePickerWindow.BUTTON_FINISH);
        buttonFinish.addClickListener(this);
        buttonFinish.setImmediate(false);
        buttonFinish.setWidth(FilePickerWindow.BUTTON_WIDTH, Unit.PIXELS);
        buttonFinish.setHeight("-1px");
        buttonFinish.addClickListener(this);
        // Enter triggers Finish while the window has focus, taking the same validation path as a
        // click.
        buttonFinish.setClickShortcut(KeyCode.ENTER);

        //button layout
        HorizontalLayout buttonLayout = new HorizontalLayout();
        buttonLayout.setSpacing(true);
        buttonLayout.addComponent(buttonFinish);
        buttonLayout.setWidth(100.0f, Unit.PERCENTAGE);
        buttonLayout.setHeight("-1px");
        buttonLayout.setComponentAlignment(buttonFinish, Alignment.MIDDLE_RIGHT);

        //file url field
        fileURLTextField = new TextField();
        fileURLTextField.setWidth(100.0f, Unit.PERCENTAGE);

        windowLayout.addComponent(fileURLTextField);
        windowLayout.addComponent(buttonLayout);
        // Lets the text field take the height left over after the button row.
        windowLayout.setExpandRatio(fileURLTextField, 1);
        setContent(windowLayout);
    }

    @Override
    public void buttonClick(Button.ClickEvent event) {
        // Reset before checking, so a failed attempt leaves "" rather than a location accepted by
        // an earlier click.
        scenarioLocation = "";
        if (event.getButton() == buttonFinish) {
            String fileUrlVal = fileURLTextField.getValue();
            if (isValidUserInput(fileUrlVal)) {
                scenarioLocation = fileUrlVal;
                // Closes only on valid input; on failure the window stays open with the
                // notification shown.
                close();
            }
        }
    }

    public String getScenarioLocation() {
        return scenarioLocation;
    }

    protected boolean isValidUserInput(String fileUrlVal) {
        boolean validationResult = false;
        if (fileUrlVal.isEmpty()) {
            Notification.show("File URL is required");
        } else {
            try {
                // MalformedURLException is an IOException, so text that is not a URL ends in the
                // same error notification.
                URL url = new URL(fileUrlVal);
                File f = SecurityUtils.getSafeFile(url.toURI());
                if (f.exists() && f.canRead() && f.canWrite()) {
                    validationResult = true;
                } else {
                    if (windowMode == Mode.EXPORT && !f.exists()) {
                        validationResult = f.createNewFile();
                    } else {
                        // Raised on purpose to reuse the catch below: import of a missing or
                        // restricted file, or export to an existing file lacking read or write
                        // access.
                        throw new URISyntaxException("File URL is not accessible", url.toString());
                    }
                }

            } catch (URISyntaxException | IOException | IllegalArgumentException e) {
                Notification.show("File URL is not accessible: " + fileUrlVal + " URL format: file:///<path_to_file>",
                        Notification.Type.ERROR_MESSAGE);
            }
        }
        return validationResult;
    }

}
