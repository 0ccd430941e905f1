/*
 * Vaadin entry point for the scenario editor. On init it looks for the Spring Security context
 * stored in the HTTP session. Without that context it answers 401. With it, initUI finds the
 * Spring web context, takes a worksheetDispatcher bean, gives it the authenticated principal, and
 * places a header, the dispatcher's worksheet and a footer into a MainLayout. @PreserveOnRefresh
 * makes a browser reload reuse the same UI instance, so this setup is not repeated on each reload.
 */
package com.samsung.magicinfo.openapi.scenario.ui;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.openapi.scenario.ui.layout.MainLayout;
import com.vaadin.annotations.PreserveOnRefresh;
import com.vaadin.annotations.Theme;
import com.vaadin.server.Page;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinService;
import com.vaadin.server.VaadinServlet;
import com.vaadin.server.VaadinSession;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;

import java.io.IOException;
import java.util.Calendar;

import org.springframework.security.core.context.SecurityContextImpl;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

@SuppressWarnings("serial")
@Theme("mytheme")
@PreserveOnRefresh
public class MainScenarioWindowUI extends UI {
	protected WebApplicationContext applicationContext;
	protected VaadinSession actualSession = null;

	protected static final String LOGIN_ERROR = "For authenticated users only";

	@Override
	protected void init(VaadinRequest request) {

		// The session attribute is the key Spring Security uses to keep the security context
		// between requests; if no one has logged in in this session, the lookup gives null.
		SecurityContextImpl secContext = (SecurityContextImpl) request
				.getWrappedSession().getAttribute(
						"SPRING_SECURITY_CONTEXT");

		try {
			if (secContext == null) {				
				// sendError can throw IOException; the catch below only logs it, so the user then
				// sees whatever the response already holds.
				VaadinService.getCurrentResponse().sendError(401, LOGIN_ERROR);
			} else {
				initUI(request, secContext);
			}
		} catch (IOException ioe) {
			VaadinServlet.getCurrent().log(
					"Unable to launch Scenario Builder Servlet. "
							+ ioe.getMessage());
		}

	}

	// initiates main UI for a worksheet
	protected void initUI(VaadinRequest request, SecurityContextImpl secContext) {
		VaadinServlet servlet = VaadinServlet.getCurrent();

		// Any missing piece in this chain makes initUI return early and leaves the UI with no
		// content instead of throwing.
		if (servlet == null || servlet.getServletContext() == null) {
			return;
		}

		applicationContext = WebApplicationContextUtils
				.getWebApplicationContext(servlet.getServletContext());

		if (applicationContext == null) {
			return;
		}

		// The dispatcher is a prototype bean, so each getBean call, and so each UI, gets its own
		// dispatcher and worksheet.
		WorksheetDispatcher worksheetDispatcher = (WorksheetDispatcher) applicationContext
				.getBean("worksheetDispatcher");

		if (worksheetDispatcher == null) {
			return;
		}

		// initialize user context with scenario UI handler bean
		UserContainer uc = (UserContainer) secContext.getAuthentication()
				.getPrincipal();

		// The principal must be a UserContainer or the cast throws; the user is set on the model
		// manager before the worksheet is shown, so model calls started from the worksheet already
		// have it.
		worksheetDispatcher.setUserInfo(uc);

		MainLayout layout = new MainLayout();
		layout.setMargin(false);

		setContent(layout);

		Label headerLabel = new Label("<h3>MAGICINFO SCENARIO BUILDER</h3>",
				ContentMode.HTML);
		layout.setHeader(headerLabel);

		// The footer's year range ends at the server's current calendar year, so it moves forward
		// each year without a code change.
		String footerText = String
				.format("Copyright @ 2009 - %s Acme Corporation",
						Calendar.getInstance().get(Calendar.YEAR));
		Label footerLabel = new Label(footerText);

		layout.setFooter(footerLabel);

		// sets main window content
		layout.setMainContent(worksheetDispatcher.getWorksheetUI());
		Page.getCurrent().setTitle("Scenario Editor");
	}

}
