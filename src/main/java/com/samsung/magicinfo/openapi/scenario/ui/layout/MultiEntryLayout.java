package com.samsung.magicinfo.openapi.scenario.ui.layout;

import com.samsung.magicinfo.openapi.scenario.info.Entry;
import com.samsung.magicinfo.openapi.scenario.ui.component.EntryFieldComponent;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Layout;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.themes.BaseTheme;

import java.io.Serializable;

/**
 * Class representing layout of one complex structured entry.
 *
 */
public class MultiEntryLayout extends VerticalLayout {

    private static final long serialVersionUID = 1L;

    private Layout parentComponent;
    private EntryFieldComponent efComponent;
    private Serializable entry;

    public MultiEntryLayout(Layout parent, Serializable obj) {
        super();
        parentComponent = parent;
        entry = obj;
        setStyleName(SampleLayout.STYLE_ACTION_MULTI_EDITOR_GRID);
    }

    @Override
    public void attach() {
        super.attach();
        // The layout is rebuilt on every attach, so detaching and re-attaching adds a second
        // Delete button and field component.
        buildLayout();
    }

    /**
     * Build layout of exact entry.
     */
    protected void buildLayout() {
        // Only Entry values get a UI, so for any other object the layout stays empty and
        // getEntryValue returns null.
        if (entry instanceof Entry) {

            // add 'Delete' button to the top of the entry block
            Button buttonRemove = new Button("Delete Entry");
            buttonRemove.setIcon(new ThemeResource("img\\delete.png"), "Delete Entry");
            buttonRemove.setStyleName(BaseTheme.BUTTON_LINK);

            addComponent(buttonRemove);

            // add entry components
            efComponent = new EntryFieldComponent((Entry)entry);
            addComponent(efComponent);

            // add listener for 'Delete' button
            buttonRemove.addClickListener(new Button.ClickListener() {

                private static final long serialVersionUID = 1L;

                @Override
                public void buttonClick(Button.ClickEvent event) {
                    // Removes this whole block from the layout passed to the constructor, which
                    // must be the container that holds it.
                    parentComponent.removeComponent(MultiEntryLayout.this);
                }
            });
        }
    }

    /**
     * Return value contained in the layout.
     * @return Typed entry value.
     */
    public Entry getEntryValue() {
        // The field component exists only once the layout has been attached with an Entry value.
        if(efComponent != null) {
            return efComponent.getValue();
        } else {
            return null;
        }
    }
}
