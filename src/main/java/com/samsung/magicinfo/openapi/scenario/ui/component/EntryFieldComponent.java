/*
 * Edits an Entry whose content holds EntryField items. Each EntryField gets a TextField captioned
 * with its name, filled with its value, and given a validator chosen by its type. buildEditor
 * skips content that is not an EntryField, but getValue throws IllegalArgumentException when it
 * finds such content. getValue validates each editor and writes its text back to the EntryField
 * with the same name. It then rebuilds the entry content from those fields.
 */
package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.samsung.magicinfo.openapi.scenario.info.Entry;
import com.samsung.magicinfo.openapi.scenario.info.EntryField;
import com.samsung.magicinfo.openapi.scenario.ui.validation.ValidatorFactory;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * This class represents simple parameters for action methods (selection
 * component list or text area)
 * 
 */
@SuppressWarnings("serial")
public class EntryFieldComponent extends EditorComponent {
	private static final long serialVersionUID = 1L;

	protected VerticalLayout layout;
	protected Entry entry;
	protected List<AbstractField<? extends Serializable>> editorFields;

	public EntryFieldComponent(Entry e) {
		entry = e;

	}

	@Override
	protected void buildLayout() {
		layout = new VerticalLayout();
		layout.setSpacing(true);
		layout.setMargin(true);

		setCompositionRoot(layout);

	}

	@Override
	protected void buildEditor() {
		editorFields = new ArrayList<>();
		// Only EntryField items get an editor; other content is not shown and is not edited.
		for (Serializable entryContent : entry.getContent()) {
			if (entryContent instanceof EntryField) {
				EntryField ef = (EntryField) entryContent;
				TextField fValue = new TextField(ef.getName(), ef.getValue());
				fValue.addValidator(ValidatorFactory.get(ef.getType()));
				fValue.setImmediate(true);
				layout.addComponent(fValue);
				editorFields.add(fValue);
			}
		}

	}

	public Entry getValue() {
		// Keyed by name in first-seen order; for example, fields named a, b, a collapse to two
		// entries, a then b, where a holds the later object.
		Map<String, EntryField> apFieldMap = new LinkedHashMap<String, EntryField>();
		for (Serializable f : entry.getContent()) {
			if (!(f instanceof EntryField)) {
				throw new IllegalArgumentException("Entry "
						+ entry.getName() + " has incorrect field format");
			}
			EntryField tmpField = (EntryField) f;
			String name = tmpField.getName();
			apFieldMap.put(name, tmpField);
		}

		for (AbstractField<? extends Serializable> f : editorFields) {
			// Throws on the first invalid value; fields for earlier editors have already been
			// given their new values by then.
			f.validate(); // checking all values are valid
			
			String fieldName = f.getCaption();
			Serializable fieldValue = f.getValue();
			
			if (apFieldMap.containsKey(fieldName)) {
				// Each value is stored as text through toString, whatever type the editor
				// returned.
				apFieldMap.get(fieldName).setValue(fieldValue.toString());
			}
		}

		// The content is replaced, not appended, so duplicate-named fields removed by the map are
		// gone from the entry afterward.
		entry.getContent().clear();
		entry.getContent().addAll(apFieldMap.values());

		return entry;
	}

}
