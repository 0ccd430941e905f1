/*
 * Vaadin layout that stacks three CssLayout slots vertically and lets callers swap what each one
 * shows. Each setter empties its slot before adding, so a slot shows only the last component it
 * was given.
 */
package com.samsung.magicinfo.openapi.scenario.ui.layout;

import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.VerticalLayout;

/**
 * Main window of the scenario editor: header, main content and footer, one under the other.
 */
public class MainLayout extends VerticalLayout {

    private static final long serialVersionUID = 1L;

    private final CssLayout header = new CssLayout();
    private final CssLayout mainContent = new CssLayout();
    private final CssLayout footer = new CssLayout();

    public MainLayout() {
        setStyleName(SampleLayout.STYLE_MAIN_WRAPPER);
        setSizeFull();
        header.setStyleName(SampleLayout.STYLE_HEADER);
        // Full width with no fixed height, so the header is only as tall as its content; the
        // footer is set up the same way.
        header.setWidth("100%");
        mainContent.setStyleName(SampleLayout.STYLE_MAIN_CONTENT);
        mainContent.setSizeFull();
        footer.setStyleName(SampleLayout.STYLE_MAIN_FOOTER);
        footer.setWidth("100%");
        addComponents(header, mainContent, footer);
        // With ratio 1 on the middle slot only, the main content takes all the height the header
        // and footer leave, instead of the spare height being split among the three slots.
        setExpandRatio(mainContent, 1);
    }

    public void setHeader(Component component) {
        header.removeAllComponents();
        header.addComponent(component);
    }

    public void setMainContent(Component component) {
        mainContent.removeAllComponents();
        mainContent.addComponent(component);
    }

    public void setFooter(Component component) {
        footer.removeAllComponents();
        footer.addComponent(component);
    }
}
