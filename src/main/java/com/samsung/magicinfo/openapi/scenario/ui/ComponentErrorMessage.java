/*
 * Wraps a fixed message and severity as a Vaadin ErrorMessage. The no-argument form uses a generic
 * text, and the one-argument form uses ERROR level. getFormattedHtmlMessage returns the stored
 * text unchanged, so callers must pass text that is fit to show as HTML.
 */
package com.samsung.magicinfo.openapi.scenario.ui;

import com.vaadin.server.ErrorMessage;

@SuppressWarnings("serial")
public class ComponentErrorMessage implements ErrorMessage {
	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_ERROR_MESSAGE = "Parameter has incorrect value";

	private ErrorLevel errorLevel;
	private String message;

	public ComponentErrorMessage() {
		this(DEFAULT_ERROR_MESSAGE);
	}

	public ComponentErrorMessage(String message) {
		this(message, ErrorLevel.ERROR);
	}

	public ComponentErrorMessage(String message, ErrorLevel level) {
		this.errorLevel = level;
		this.message = message;
	}

	@Override
	public ErrorLevel getErrorLevel() {
		return errorLevel;
	}

	@Override
	public String getFormattedHtmlMessage() {
		return message;
	}

}
