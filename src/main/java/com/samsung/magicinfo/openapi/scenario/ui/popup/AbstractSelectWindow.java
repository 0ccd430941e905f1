package com.samsung.magicinfo.openapi.scenario.ui.popup;

import com.vaadin.ui.Window;

/**
 * Base window for selection dialogs.
 */
public abstract class AbstractSelectWindow extends Window {

    // common UI constants
    protected static final int BUTTON_WIDTH = 70;
    /**
     * Becomes true only through confirm(), so closing the window any other way leaves it false.
     */
    private boolean isConfirmed = false;

    public AbstractSelectWindow() {
    }

    @Override
    public void attach() {
        super.attach();
        // The UI is built when the window is attached, not when it is constructed, so subclass
        // fields set in constructors are already available in init().
        init();
    }

    // create and set up the UI of the component
    public abstract void init();

    public boolean isConfirmed() {
        return isConfirmed;
    }

    protected void confirm() {
        isConfirmed = true;
        close();
    }
}
