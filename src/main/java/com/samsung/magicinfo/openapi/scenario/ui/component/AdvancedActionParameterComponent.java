/*
 * Edits an action parameter whose content is a list of Field objects. buildEditor puts the
 * parameter name at grid cell (0,0) and each field on its own row across columns 1 to 4.
 * Multi-valued fields get a MultiEntryField over their content; the others get a 250-pixel
 * TextField showing the first value, with a validator chosen by field type. getValue matches each
 * editor to its Field by caption, which is the field name. It validates each editor and replaces
 * that Field's content with the edited value. It then rewrites the parameter content with the
 * Fields in their first-seen order.
 */
package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.samsung.magicinfo.openapi.scenario.info.ActionParameter;
import com.samsung.magicinfo.openapi.scenario.info.Field;
import com.samsung.magicinfo.openapi.scenario.ui.validation.ValidatorFactory;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class represents complex action parameters in Scenario UI Three different
 * scenario components may be build with this class.
 * 
 * It uses Grid layout and supports a number of different field supported by API
 * 
 */
@SuppressWarnings("serial")
public class AdvancedActionParameterComponent extends ActionParameterComponent {
	private static final long serialVersionUID = 1L;

	public AdvancedActionParameterComponent(ActionParameter parameter) {
		super(parameter);
	}

	@Override
	public void buildLayout() {
		// One grid row per field plus one extra; for example, 3 fields give a 4-row grid, and the
		// name label shares row 0 with the first field.
		int rowsNum = actionParameter.getContent().size() + 1;

		layout = new GridLayout(5, rowsNum);
		layout.setWidth(100f, Unit.PERCENTAGE);
		layout.setSpacing(true);
		layout.addStyleName("action-param-editor-grid");

		setCompositionRoot(layout);

	}

	@Override
	public void buildEditor() {
		parameterNameLabel = new Label(actionParameter.getName());
		parameterNameLabel.setWidth(110, Unit.PIXELS);
		layout.addComponent(parameterNameLabel, 0, 0);
		layout.setColumnExpandRatio(1, 1.0f);

		editorFields = new ArrayList<>();
		int rowIndex = 0;
		for (Serializable f : actionParameter.getContent()) {
			// The exact class is compared, so a subclass of Field is rejected here, while getValue
			// accepts it through instanceof.
			if (!f.getClass().equals(Field.class)) {
				throw new IllegalArgumentException("Action Parameter "
						+ actionParameter.getName()
						+ " has incorrect format of field values, "
						+ "operation cannot be completed");
			}

			Field field = (Field) f;
			String name = field.getName();
			// A field with null or empty content starts with an empty text box; otherwise only its
			// first value is shown.
			String value = (field.getContent() != null && field.getContent()
					.size() > 0) ? field.getContent().get(0).toString() : "";
			if (field.isMutiple()) {
				AbstractField<Serializable> multiEntryContainer = new MultiEntryField(
						field.getContent());
				multiEntryContainer.setCaption(name);
				layout.addComponent(multiEntryContainer, 1, rowIndex, 4,
						rowIndex);
				editorFields.add(multiEntryContainer);
			} else {
				AbstractField<String> fValue = new TextField(name, value);
				fValue.setWidth(250, Unit.PIXELS);
				fValue.addValidator(ValidatorFactory.get(field.getType()));
				fValue.setImmediate(true);
				layout.addComponent(fValue, 1, rowIndex, 4, rowIndex);
				editorFields.add(fValue);
			}
			rowIndex++;
		}

	}

	@Override
	public ActionParameter getValue() {
		// Fields are keyed by name, so two fields with the same name merge into one entry at the
		// first one's position, holding the last one's object.
		Map<String, Field> apFieldMap = new LinkedHashMap<String, Field>();
		for (Serializable f : actionParameter.getContent()) {
			if (!(f instanceof Field)) {
				throw new IllegalArgumentException("Action parameter "
						+ actionParameter.getName()
						+ " has incorrect field format");
			}
			Field tmpField = (Field) f;
			String name = tmpField.getName();
			apFieldMap.put(name, tmpField);
		}

		for (AbstractField<? extends Serializable> f : editorFields) {
			// validate throws on the first invalid editor; Fields for earlier editors have already
			// been changed by then, but the parameter content is not rewritten.
			f.validate(); // checking all values are valid
			String fieldName = f.getCaption();
			Serializable fieldValue = f.getValue();
			// An editor whose caption matches no field name is ignored.
			if (apFieldMap.containsKey(fieldName)) {
				apFieldMap.get(fieldName).getContent().clear();
				// A multi-entry editor returns a collection, which is spread into the field
				// content; a text box adds a single value.
				if (fieldValue instanceof Collection) {
					@SuppressWarnings("unchecked")
					Collection<? extends Serializable> fieldValueList = (Collection<? extends Serializable>) fieldValue;

					apFieldMap.get(fieldName).getContent()
							.addAll(fieldValueList);
				} else {
					apFieldMap.get(fieldName).getContent().add(fieldValue);
				}
			}
		}

		actionParameter.getContent().clear();
		actionParameter.getContent().addAll(apFieldMap.values());

		return actionParameter;
	}
}
